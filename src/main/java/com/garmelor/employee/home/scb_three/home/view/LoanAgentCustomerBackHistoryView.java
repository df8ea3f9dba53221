/*
 * Receives the date list as a LoanAgentBackBean or a failure message. After a return-visit time is
 * changed, the success callback carries the list position and the new time string along with the
 * response.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.loanAgent.LoanAgentBackBean;

public interface LoanAgentCustomerBackHistoryView extends IController.IView{

    /**
     * 获取日期列表
     */
    void onRequestDateSuccess(LoanAgentBackBean bean);
    void onRequestDateFail(String msg);

    /**
     * 修改回访时间
     */
    void onChangeDateSuccess(int position,String backTime,BaseBean bean);
    void onChangeDateFail(String msg);
}
