/*
 * Presenter for the pending-mortgage view; it only passes the view to BasePresenter and adds
 * nothing of its own.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.view.PendingMortgageView;

public class PendingMortgagePresener extends BasePresenter<PendingMortgageView> {
    public PendingMortgagePresener(PendingMortgageView view) {
        super(view);
    }
}
