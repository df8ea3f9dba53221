/*
 * Client list view contract. Its success and failure callbacks both carry an isRefresh flag that
 * tells whether the load was a refresh.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.entity.MClientBean;

public interface MClientView extends IController.IView {

    /**
     * 获取客户成功
     */
    void onSuccess(MClientBean mClientBean, boolean isRefresh);

    /**
     * 获取客户失败
     */
    void onFailure(String msg, boolean isRefresh);
}
