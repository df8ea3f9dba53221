/*
 * Storage-in contract with a bare success signal, a failure message and a setter for the chosen
 * location text.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;

public interface StorageInView extends IController.IView {

    void onSuccess();

    void onFail(String msg);

    /**
     * 新增位置选择
     */
    void setChooseAddressText(String name);
}
