/*
 * Storage-in detail contract. It receives the detail data as a StorageInDetailBean or a failure
 * message, and separately receives the approval result as a BaseBean.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageInDetailBean;

/**
 *  入库管理详情/已完成
 */
public interface StorageInDetailView extends IController.IView{
    /**
     * 获取入库管理详情
     */
    void onSuccess(StorageInDetailBean bean);
    void onFailure(String msg);

    /**
     * 审核成功
     */
    void onSuccessApproval(BaseBean bean);
}
