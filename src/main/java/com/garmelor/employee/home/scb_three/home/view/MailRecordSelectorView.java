/*
 * Selector contract that receives the courier company list as a MailCategoryBean, or a message
 * when the request fails.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.mailRecord.MailCategoryBean;

public interface MailRecordSelectorView extends IController.IView{

    /**
     * 快递公司列表
     */
    void onRequestDateSuccess(MailCategoryBean bean);
    void onRequestDateFail(String msg);
}
