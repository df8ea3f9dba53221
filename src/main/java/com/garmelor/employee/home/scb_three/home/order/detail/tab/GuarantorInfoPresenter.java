/*
 * Runs the guarantor lookup for the guarantor tab. It builds the query map and hands the Api
 * observable plus the caller's callback to the base presenter's addDisposable.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.GuarantorInfoBean;

import java.util.HashMap;
import java.util.Map;

public class GuarantorInfoPresenter extends BasePresenter<IController.IView> {

    public GuarantorInfoPresenter(IController.IView iView) {
        super(iView);
    }

    public void guarantorInfo(String loanNo, ICallBack<GuarantorInfoBean> iCallBack) {
        Map<String, String> params = new HashMap<>();
        // An empty loanNo is left out, so the request is sent with an empty parameter map rather
        // than a blank key.
        if (!TextUtils.isEmpty(loanNo)) {
            params.put("loanNo", loanNo);
        }
        // A new Api proxy is created through RetrofitUtil on each call. Result delivery to
        // iCallBack goes through the base class's addDisposable.
        addDisposable(RetrofitUtil
                .create(Api.class)
                .guarantorInfo(params),
                iCallBack);
    }
}
