/*
 * Presenter bound to the history search view that adds nothing beyond the base presenter's
 * constructor and holds no requests or state of its own.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerHistorySearchView;

public class LoanAgentManagerHistorySearchPresenter extends
        BasePresenter<LoanAgentManagerHistorySearchView> {
    public LoanAgentManagerHistorySearchPresenter(LoanAgentManagerHistorySearchView mView) {
        super(mView);
    }
}
