/*
 * Detail view contract that receives order cancellation results, plus a status setter taking a
 * status string with its display text.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;

public interface LoanAgentManagerDetailView extends IController.IView{

    /**
     * 订单撤销
     */
    void onRequestOrderCancleSuccess(BaseBean bean);
    void onRequestOrderCancleFail(String msg);


    void setStatus(String status,CharSequence text);//设置订单状态显示
}
