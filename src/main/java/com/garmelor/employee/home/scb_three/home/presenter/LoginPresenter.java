/*
 * Sends a login request with account, password and code to the psdLogin endpoint and reports the
 * returned user info or the failure message to the login view, skipping either callback once the
 * view has detached. The map is typed with Object values, though every value put here is a String.
 * The presenter stores nothing from the response.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoginView;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.api.Api;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    /**
     * 手机号+密码 登录
     *
     * @param username
     * @param password
     * @param code
     */
    public void login(String username, String password,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", username);
        map.put("password", password);
        map.put("code", code);
        // The request and its callback are handed together to addDisposable, so the base
        // presenter's disposable handling covers the login call.
        addDisposable(RetrofitUtil.create(Api.class).psdLogin(map), new ICallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttach()) {
                    mView.onLoginSucc(userInfoEntity);
                }
            }


            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onLoginFail(message);
                }
            }



        });
    }

}
