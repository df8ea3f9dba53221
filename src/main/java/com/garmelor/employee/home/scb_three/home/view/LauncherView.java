package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.entity.VersionHostBean;

/**
 *   版本号和host的View
 */

public interface LauncherView extends IController.IView{


    /**
     *  版本号回调成功
     */
    void onSuccess(VersionHostBean versionHostBean);

    /**
     *  版本号回调失败
     */
    void onFailure(String msg);

}
