/*
 * Sends a new login name to the server through the setStoreAccount endpoint and hands the
 * observable and the caller's callback to addDisposable from BasePresenter.
 */
package com.garmelor.employee.home.scb_three.mine.presenter;

import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;

import java.util.HashMap;
import java.util.Map;

public class ChangeAccountPresenter extends BasePresenter<IController.IView> {
    public ChangeAccountPresenter(IController.IView v) {
        super(v);
    }


    /**
     * 修改登录名
     */

    public  void changeAccount(String account , ICallBack<StringBean> callBack ){

        Map<String,String > param = new HashMap<>();
        // A null or empty account is left out of the map, so the request then carries no account
        // field at all rather than an empty one.
        if (!TextUtils.isEmpty(account)) param.put("account", account);
        addDisposable(RetrofitUtil.create(Api.class).setStoreAccount(param) , callBack);
    }
}
