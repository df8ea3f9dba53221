/*
 * Presenter for the user info screen; it only forwards its view to BasePresenter.
 */
package com.garmelor.employee.home.scb_three.mine.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;

public class UserInfoPresenter  extends BasePresenter <IController.IView> {
    public UserInfoPresenter(IController.IView v) {
        super(v);
    }


}
