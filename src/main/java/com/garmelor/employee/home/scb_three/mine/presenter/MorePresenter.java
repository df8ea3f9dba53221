/*
 * Fetches the store's extra details from the getMoreInfo endpoint, keyed by the merchant number of
 * the current login, and passes the reply to the caller's callback through addDisposable.
 */
package com.garmelor.employee.home.scb_three.mine.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.MoreBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多
 */

public class MorePresenter extends BasePresenter<IController.IView> {
    public MorePresenter(IController.IView v) {
        super(v);
    }

    /**
     * 更多
     */

    public void getMoreInfo(ICallBack<MoreBean> callBack) {

        Map<String,String> param = new HashMap<String, String>();
        // The merchant number is read from the stored login data at call time, so it belongs to
        // whoever is logged in when the request is made.
        param.put("merchantNo",BusinessUtil.getLoginData(getContext()).merchantNo);
        addDisposable(RetrofitUtil.create(Api.class).getMoreInfo(param),callBack);

    }
}
