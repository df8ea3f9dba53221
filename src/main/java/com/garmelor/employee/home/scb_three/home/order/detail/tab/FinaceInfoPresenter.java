/*
 * Offers three requests keyed by loan number: financing info, order detail and bill detail. Each
 * one builds its own parameter map, creates the Api through RetrofitUtil, and hands the observable
 * and callback to addDisposable from BasePresenter. Result delivery to the callback is left to
 * that base class.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.FinaceInfoBean;
import com.garmelor.model.entity.OrderInfoBean;
import com.garmelor.model.workbench.BillDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FinaceInfoPresenter extends BasePresenter<IController.IView> {

    public FinaceInfoPresenter(IController.IView iview) {
        super(iview);
    }

    /**
     * 融资信息
     */
    public void finaceInfo(String loanNo, ICallBack<FinaceInfoBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // A null or empty loanNo sends the request with no loanNo key.
        if (!TextUtils.isEmpty(loanNo)) {
            map.put("loanNo", loanNo);
        }
        Observable<FinaceInfoBean> observable = RetrofitUtil.create(Api.class)
                .finaceInfo(map);
        addDisposable(observable, callBack);
    }

    /**
     * 订单详情
     */
    public void orderDetail(String loanNo, ICallBack<OrderInfoBean> callBack) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(loanNo)) {
            map.put("loanNo", loanNo);
        }
        // Same request and parameter map as CustomerInfoPresenter.orderDetail.
        Observable<OrderInfoBean> observable = RetrofitUtil.create(Api.class)
                .orderDetail(map);
        addDisposable(observable, callBack);
    }

    /**
     * 账单明细
     */
    public void billDetail(String loanNo, ICallBack<BillDetailBean> callBack) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(loanNo)) {
            map.put("loanNo", loanNo);
        }
        // billDetail always adds a fixed type value of "3"; the other two calls send no type.
        map.put("type", "3");
        Observable<BillDetailBean> observable = RetrofitUtil.create(Api.class)
                .billDetail(map);
        addDisposable(observable, callBack);
    }

}
