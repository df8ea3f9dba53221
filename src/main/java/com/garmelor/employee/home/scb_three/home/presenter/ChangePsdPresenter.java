/*
 * Sends a password change request and hands the server's ChangePsdEntity reply or error to the
 * caller's callback.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.ChangePsdEntity;

import java.util.Map;

public class ChangePsdPresenter extends BasePresenter<IController.IView> {
    public ChangePsdPresenter(IController.IView iView) {
        super(iView);
    }

    /**
     * The caller builds params in full; the map goes to the changePsd endpoint unchanged.
     */
    public void changePsd(Map<String, String> params,final ICallBack<ChangePsdEntity> callBack) {
        addDisposable(RetrofitUtil.create(Api.class).changePsd(params), callBack);
    }
}
