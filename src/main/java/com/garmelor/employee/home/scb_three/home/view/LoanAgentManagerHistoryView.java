/*
 * Receives the loaded loan agent history as a LoanAgentDetailBean, or a failure message when
 * loading fails.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;

public interface LoanAgentManagerHistoryView extends IController.IView{

    /**
     * 列表信息
     */
    void onRequestListDateSuccess(LoanAgentDetailBean bean);
    void onRequestListDateFail(String msg);
}
