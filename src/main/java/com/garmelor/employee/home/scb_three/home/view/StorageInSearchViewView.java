/*
 * Receives storage-in history records as a StorageInHistoryBean, or a failure message when the
 * request fails.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

public interface StorageInSearchViewView extends IController.IView{
    /**
     * 获取入库记录
     */
    void onSuccess(StorageInHistoryBean bean);
    void onFailure(String msg);
}
