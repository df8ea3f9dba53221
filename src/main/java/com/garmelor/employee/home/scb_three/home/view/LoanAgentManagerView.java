/*
 * Loan agent manager view contract covering three requests: the date list, the list data and order
 * cancellation. For each request, a success callback carries the response bean and a failure
 * callback carries a message.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.loanAgent.LoanAgentManagerBean;

public interface LoanAgentManagerView extends IController.IView{

    /**
     * 获取日期列表
     */
    void onRequestDateSuccess(LoanAgentManagerBean bean);
    void onRequestDateFail(String msg);

    /**
     * 列表信息
     */
    void onRequestListDateSuccess(LoanAgentDetailBean bean);
    void onRequestListDateFail(String msg);

    /**
     * 订单撤销
     */
    void onRequestOrderCancleSuccess(BaseBean bean);
    void onRequestOrderCancleFail(String msg);
}
