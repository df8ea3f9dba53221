/*
 * Fetches the headline list from the server and hands the result straight to the caller's
 * callback, registering the request through addDisposable.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.home.HeadlineEntity;

import java.util.HashMap;

public class HomeHeadLinePresenter extends BasePresenter<IController.IView> {

    public HomeHeadLinePresenter(IController.IView view) {
        super(view);
    }

    public void getHeadlines(ICallBack<BaseListBean<HeadlineEntity>> iCallBack) {
        // The map stays empty, so the request carries no parameters.
        HashMap<String, String> paramMap = new HashMap<>();
        addDisposable(RetrofitUtil.create(Api.class)
                .headlines(paramMap), iCallBack);
    }
}
