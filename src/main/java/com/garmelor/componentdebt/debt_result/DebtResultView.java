/*
 * Callbacks the debt-result presenter uses to report a page load, with loadMore telling the view
 * whether to replace or append rows.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.debt.DebtResultBean;

public interface DebtResultView extends IController.IView {

    void onSuccess(DebtResultBean bean, boolean loadMore);

    void onFailure(String message, boolean loadMore);
}
