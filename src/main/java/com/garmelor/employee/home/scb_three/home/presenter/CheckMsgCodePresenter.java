/*
 * Drives the SMS code steps for a CheckMsgCodeView: one call requests a code, the other checks a
 * code the user entered. A failure in either call is passed to the view's setHint.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.CheckMsgCodeView;
import com.garmelor.model.api.Api;

import java.util.HashMap;
import java.util.Map;

public class CheckMsgCodePresenter extends BasePresenter<CheckMsgCodeView> {
    public CheckMsgCodePresenter(CheckMsgCodeView iView) {
        super(iView);
    }
//正常密码发送验证码
    public void sendCode(String mobile, String type,String captcha, boolean check) {
        // The captcha argument is sent under the key code, and check is sent as a boolean, so the
        // map is typed <String, Object>.
        Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("type", type);
            params.put("code", captcha);
            params.put("check", check);
        addDisposable(RetrofitUtil.create(Api.class).sendCode(params), new ICallBack<StringBean>() {
            @Override
            public void onSuccess(StringBean stringBean) {
                // After a code is sent, the button is disabled and the countdown starts; how it is
                // enabled again is left to the view.
                mView.setCodeBtnEnabled(false);
                mView.startCountDown();
            }
            @Override
            public void onFail(String msg) {
                mView.setHint(msg);
            }
        });
    }
    /**
     * 验证码校验
     */
    public void checkCode(String captcha, String mobile,String type,String channel) {
        // Here the entered captcha goes under captcha while channel goes under code, unlike in
        // sendCode.
        Map<String, Object> params = new HashMap<>();
        params.put("captcha", captcha);
        params.put("mobile", mobile);
        params.put("type",type);
        params.put("code",channel);
        addDisposable(RetrofitUtil.create(Api.class).confirmCaptcha(params), new ICallBack<StringBean> (){
            @Override
            public void onSuccess(StringBean s) {
                    // On success the view decides the next step; nothing is stored here.
                    mView.checkCodeSuccess();
            }
            @Override
            public void onFail(String msg) {
                mView.setHint(msg);
            }
        });
    }
}
