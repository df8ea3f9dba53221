/*
 * Requests one order's details for the customer info tab. It builds the parameter map and passes
 * the call and its callback to addDisposable from BasePresenter.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.OrderInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfoPresenter extends BasePresenter<IController.IView> {

    public CustomerInfoPresenter(IController.IView iview) {
        super(iview);
    }

    /**
     * 订单详情
     */
    public void orderDetail(String loanNo, ICallBack<OrderInfoBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // A null or empty loanNo leaves the map empty, and the request is still sent.
        if (!TextUtils.isEmpty(loanNo)) {
            map.put("loanNo", loanNo);
        }
        Observable<OrderInfoBean> observable = RetrofitUtil.create(Api.class)
                .orderDetail(map);
        // Delivering the result to callBack is left to the base presenter.
        addDisposable(observable, callBack);
    }

}
