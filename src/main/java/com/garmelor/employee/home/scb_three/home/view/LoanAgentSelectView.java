/*
 * Selector view contract that receives the bank list as a LoanAgentSelectorBean. It also exposes
 * setters for the total count, the total money, the loan name text, its visibility status and the
 * bank count.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.loanAgent.LoanAgentSelectorBean;

public interface LoanAgentSelectView extends IController.IView{

    /**
     * 银行列表
     */
    void onRequestDateSuccess(LoanAgentSelectorBean bean);
    void onRequestDateFail(String msg);

    void setTotalNum(int num);

    void setTotalMoney(String money);

    void setLoanNamesLinear(int status);//设置隐藏显示

    void setmLoanNamesTv(String name);

    void setmLoanNumTv(int num);//设置银行个数
}
