/*
 * Result callbacks for a loan-order load: a LoanOrderBean on success or an error message, each
 * with an isFresh flag.
 */
package com.garmelor.employee.home.scb_three.workbench.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.workbench.LoanOrderBean;

public interface LoanOrderView  extends IController.IView{

    void onSuccess(LoanOrderBean loanOrderBean, boolean isFresh);

    void onFailure(String errorMessage, boolean isFresh);
}
