/*
 * View contract for checking a message code, with setters for the code button's enabled state and
 * the hint, and a countdown start.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;

public interface CheckMsgCodeView extends IController.IView {
    void checkCodeSuccess();

    void setCodeBtnEnabled(boolean isEnabled);

    void setHint(String hint);

    void startCountDown();
}
