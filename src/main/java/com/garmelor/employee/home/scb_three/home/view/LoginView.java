/*
 * Login view contract that receives the logged-in UserInfoEntity or a failure message, plus
 * separate click handlers for employee and trader.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.UserInfoEntity;

public interface LoginView extends IController.IView {

    /**
     * 登录成功回调
     */
    void onLoginSucc(UserInfoEntity userInfoEntity);

    /**
     * 登录失败回调
     *
     * @param msg 失败提示语
     */
    void onLoginFail(String msg);

    void clickEmployee();

    void clickTrader();
}
