/*
 * Callbacks through which the presenter reports the outcome of an order confirmation.
 */
package com.garmelor.componentsearch.debt_home;

import com.garmelor.basecore.mvp.IController;

public interface DebtHomeSearchResultView extends IController.IView {
    void confirmOrderSuccess();
    void confirmOrderError(String message);
}
