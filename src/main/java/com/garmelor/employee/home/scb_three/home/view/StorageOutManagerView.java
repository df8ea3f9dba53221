/*
 * Storage-out list contract that reuses StorageInHistoryBean for its list data, with a callback
 * for failure messages.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

public interface StorageOutManagerView extends IController.IView{
    /**
     * 获取列表
     */
    void onSuccess(StorageInHistoryBean bean);
    void onFailure(String msg);
}
