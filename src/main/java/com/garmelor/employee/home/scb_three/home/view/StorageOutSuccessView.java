/*
 * Adds submit success and failure callbacks to the inherited upload result callbacks.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;

public interface StorageOutSuccessView extends BaseChooseImageView {

    void onSuccess(BaseBean bean);

    void onFail(String msg);
}
