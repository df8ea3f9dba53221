/*
 * Customer selector contract that receives the customer list as a MailCoustomersBean, or a failure
 * message.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.mailRecord.MailCoustomersBean;

public interface MailCustomerSelectorView extends IController.IView {

    /**
     * 客户列表
     */
    void onRequestDateSuccess(MailCoustomersBean bean);
    void onRequestDateFail(String msg);
}
