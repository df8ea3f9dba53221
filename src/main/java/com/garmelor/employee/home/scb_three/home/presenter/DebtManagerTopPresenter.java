/*
 * Fetches receive-order statistics with an empty parameter map and hands the result straight to
 * the caller's callback, without touching the view.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.DebtManagerStatEntity;

import java.util.HashMap;

public class DebtManagerTopPresenter extends BasePresenter<IController.IView> {

    public DebtManagerTopPresenter(IController.IView mView) {
        super(mView);
    }

    /**
     * The caller's callback must handle both success and failure, because nothing here reports to
     * the view.
     */
    public void receiveOrderStat(ICallBack<DebtManagerStatEntity> callBack) {
        Api api = RetrofitUtil.create(Api.class);
        addDisposable(api.receiveOrderStat(new HashMap<>()), callBack);
    }
}
