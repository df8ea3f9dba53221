/*
 * View contract for a loan agent list screen. It receives the list data as a LoanAgentDetailBean
 * and the result of cancelling an order, and each has a failure message counterpart.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;

public interface LoanAgentApplyAllView extends IController.IView{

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
