/*
 * Search view contract that receives the search results as a StorageInSearchBean, or a failure
 * message when the search fails.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;

/**
 *  搜索
 */
public interface StorageInSearchView extends IController.IView{
    /**
     * 获取搜索结果
     */
    void onSuccess(StorageInSearchBean logisticsInfo);
    void onFailure(String msg);
}
