/*
 * Storage-out entry contract that receives the submit response as a BaseBean, or a failure
 * message.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;

public interface StorageOutInputView extends IController.IView {

    void onSuccess(BaseBean bean);

    void onFail(String msg);
}
