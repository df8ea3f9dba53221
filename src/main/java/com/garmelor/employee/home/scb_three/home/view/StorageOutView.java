/*
 * Inherits the upload callbacks, adds submit results, and receives the vehicle handling options as
 * a list of strings.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public interface StorageOutView extends BaseChooseImageView {

    void onSuccess(BaseBean bean);

    void onFailure(String msg);

    void onSuccessCarHandel(List<String> handerList);//用车处理方式
}
