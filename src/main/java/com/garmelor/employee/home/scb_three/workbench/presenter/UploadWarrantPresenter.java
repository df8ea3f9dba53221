/*
 * Presenter for the upload-warrant view; it passes the view to BasePresenter and defines nothing
 * else.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.view.UploadWarrantView;

public class UploadWarrantPresenter extends BasePresenter<UploadWarrantView> {

    public UploadWarrantPresenter(UploadWarrantView view) {
        super(view);
    }
}
