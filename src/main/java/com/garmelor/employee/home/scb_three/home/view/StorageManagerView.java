/*
 * Manager contract that receives the StorageManagerBean data or a failure message. It also
 * receives the result of an update as a BaseBean.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.home.storageInOut.StorageManagerBean;

/**
 *  入库管理和存车管理
 */
public interface StorageManagerView extends IController.IView{
    /**
     * 获取入库管理详情
     */
    void onSuccess(StorageManagerBean bean);
    void onFailure(String msg);

    /**
     * 更新成功
     */
    void onUpdateSuccess(BaseBean bean);
}
