/*
 * Sends a request to add an agent from a name and a mobile number, and hands the server's reply or
 * error to the caller's callback.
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

public class AgentAddPresenter extends BasePresenter<IController.IView> {

    public AgentAddPresenter(IController.IView iView) {
        super(iView);
    }

    /**
     * Both values go into the map unchanged under the keys name and mobile; null or empty strings
     * are sent as given.
     */
    public void addAgent(String name, String mobile, ICallBack<StringBean> iCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);

        addDisposable(RetrofitUtil.create(Api.class).agentAdd(params), iCallBack);
    }
}
