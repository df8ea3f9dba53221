/*
 * Sends a code for agent activation and passes the server's reply or error to the caller's
 * callback.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;

import java.util.HashMap;
import java.util.Map;

public class CheckTraderPresenter extends BasePresenter<IController.IView> {
    public CheckTraderPresenter(IController.IView iView) {
        super(iView);
    }

    /**
     * The map holds only the key code and is posted to the same sendCode endpoint that
     * CheckMsgCodePresenter uses.
     */
    public void agentActive(String code, final ICallBack<StringBean> stringBeanICallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        addDisposable(RetrofitUtil.create(Api.class).sendCode(params), stringBeanICallBack);
    }
}
