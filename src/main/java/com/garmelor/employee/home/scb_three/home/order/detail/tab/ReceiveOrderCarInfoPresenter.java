/*
 * Fetches vehicle information for a loan number through the Retrofit Api. It posts the number as
 * the "loanNo" parameter and routes the result to the caller's callback via addDisposable.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.order.CarBean;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 展示车辆信息
 */

public class ReceiveOrderCarInfoPresenter extends BasePresenter {
    public ReceiveOrderCarInfoPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 获取车辆信息
     */
    public void getCarInfo(String loanNo, ICallBack<CarBean> callBack){
        Map<String,String> params = new HashMap<>();
        // Unlike the poundage request, loanNo is put into the map even when it is null or empty.
        params.put("loanNo", loanNo);
        addDisposable(RetrofitUtil.create(Api.class).getCarInfo(params),callBack);
    }
    
}
