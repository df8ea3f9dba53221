/*
 * Callbacks for one operation: a StringBean on success, or an error message string on failure.
 */
package com.garmelor.employee.home.scb_three.workbench.view;

import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.IController;

public interface UploadWarrantView extends IController.IView {
    void onSuccess(StringBean stringBean);

    void onFailure(String errorMessage);
}
