/*
 * Links UploadWarrantPresenter to this view and does nothing more: the view and event setup hooks
 * and both result callbacks are empty, so anything the presenter reports is dropped.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.home.scb_three.workbench.presenter.UploadWarrantPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.UploadWarrantView;

public class UploadWarrantSection extends BaseSection<UploadWarrantPresenter> implements UploadWarrantView {

    public UploadWarrantSection(Object host) {
        super(host);
    }

    @Override
    public UploadWarrantPresenter onCreatePresenter() {
        return new UploadWarrantPresenter(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Success and failure both return without touching the screen.
     */
    @Override
    public void onSuccess(StringBean bean) {

    }

    @Override
    public void onFailure(String exceptionInfo) {

    }
}
