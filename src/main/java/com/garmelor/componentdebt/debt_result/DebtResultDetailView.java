/*
 * Callbacks the history presenter uses to deliver the loaded audit history or an error message.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.debt.DebtResultDetailBean;

public interface DebtResultDetailView extends IController.IView {
    void onSuccess(DebtResultDetailBean response);

    void onFailure(String msg);
}
