/*
 * Mailing customer list contract that receives the result of a mail submission as a BaseBean, or a
 * failure message.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;

public interface MailRecordCustomerListView extends IController.IView{

    /**
     * 寄件提交
     */
    void onSubmitSuccess(BaseBean bean);

    void onSubmitFail(String msg);

}
