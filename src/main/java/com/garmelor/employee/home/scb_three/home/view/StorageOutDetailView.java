/*
 * Storage-out detail contract for the detail data and its failure message. The approval success
 * callback carries a list position with the BaseBean, which ties the result to one item.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageOutDetail;

/**
 *  车出库管理  车出库通过审核
 */
public interface StorageOutDetailView extends IController.IView{
    /**
     * 获取出库详情
     */
    void onSuccess(StorageOutDetail bean);
    void onFailure(String msg);

    /**
     * 通过审核成功
     */
    void onSuccessApproval(BaseBean bean,int position);
}
