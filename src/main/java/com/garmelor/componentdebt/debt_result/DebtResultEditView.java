/*
 * Callbacks the edit presenter invokes on its view: one success and one failure method each for
 * loading a saved record, uploading picked files, and submitting the form.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.debt.DebtResultInfoBean;

public interface DebtResultEditView extends IController.IView {

    void reshowDebtResultSucc(DebtResultInfoBean data);

    void reshowDebtResultFail(String errMsg);

    void uploadFileSucc(FileBean data);

    void uploadFileFail(String errMsg);

    void submitDebtResultSucc(BaseBean data);

    void submitDebtResultFail(String errMsg);
}
