/*
 * Presenter for the mail record history view; it only ties the view type to BasePresenter and adds
 * no requests.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.MailRecordHistoryView;

public class MailRecordHistoryPresenter extends BasePresenter<MailRecordHistoryView>{

    public MailRecordHistoryPresenter(MailRecordHistoryView mView) {
        super(mView);
    }
}
