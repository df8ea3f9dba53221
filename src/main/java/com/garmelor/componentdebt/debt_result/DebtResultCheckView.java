/*
 * Callbacks the result-check presenter uses to deliver one fetched result record or an error
 * message.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.debt.DebtResultInfoBean;

public interface DebtResultCheckView extends IController.IView {

    void getDebtResultInfoSucc(DebtResultInfoBean response);

    void getDebtResultInfoFail(String msg);
}
