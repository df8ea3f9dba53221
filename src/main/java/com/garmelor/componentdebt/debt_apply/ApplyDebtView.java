/*
 * Adds submit-result callbacks for a debt application to IFileView's file-upload callbacks.
 */
package com.garmelor.componentdebt.debt_apply;

import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.model.debt.SubmitDebtBean;

public interface ApplyDebtView extends IFileView {
    void submitDebtApplySucc(SubmitDebtBean debtBean);
    void submitDebtApplyFail(String msg);
}
