/*
 * Upload result contract that other view interfaces here extend: success delivers a FileBean,
 * failure delivers a message string.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.IController;

/**
 * describe:
 * <p>
 * 上传图片网络请求的回调接口
 */

public interface BaseChooseImageView extends IController.IView {
    void uploadFileSucc(FileBean file);

    void uploadFileFail(String msg);
}
