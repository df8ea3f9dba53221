/*
 * Detail contract that receives the mailing file details as a MailingFileDetailBean, or a message
 * when loading fails.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.entity.MailingFileDetailBean;

public interface MailingFileDetailView extends IController.IView {

    /**
     * 获取寄件详情
     */
    void onSuccess(MailingFileDetailBean bean);
    void onFailure(String msg);

}
