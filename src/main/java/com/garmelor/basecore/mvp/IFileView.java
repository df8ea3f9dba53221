package com.garmelor.basecore.mvp;

import com.garmelor.basecore.http.FileBean;

/**
 * View that receives the result of a file upload.
 */
public interface IFileView extends IController.IView {

    void uploadFileSucc(FileBean fileBean);

    void uploadFileFail(String msg);
}
