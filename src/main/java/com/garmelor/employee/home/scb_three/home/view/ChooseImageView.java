/*
 * Extends the file-picking IFileView contract with the success and failure results of submitting a
 * debt application.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.model.debt.SubmitDebtBean;

public interface ChooseImageView extends IFileView {
    void submitDebtApplySucc(SubmitDebtBean submitDebtBean);
    void submitDebtApplyFail(String msg);
}
