/*
 * View contract for a debt list screen. It receives the loaded DebtListEntity or an error message,
 * and toggles selection on four filter options. It also receives the results of confirming an
 * order and of setting an agent, each as a success callback or a failure message.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.entity.DebtListEntity;

public interface DebtListView extends IController.IView{

    /**
     * 获取债务列表成功
     */
    void getDebtListSuccess(DebtListEntity debtListEntity);

    /**
     * 获取债务列表失败
     */
    void getDebtListError(String msg);

    void setTodayOptionSelect(boolean isSelected);

    void setWaitOrderOptionSelect(boolean isSelected);

    void setWaitDebtOptionSelect(boolean isSelected);

    void setAllOptionSelect(boolean isSelected);

    void confirmOrderSuccess();//确认成交成功

    void confirmOrderError(String msg);//确认成交失败

    void setAgentSuccess();//设置代理商成功

    void setAgentError(String msg);//设置代理商失败
}
