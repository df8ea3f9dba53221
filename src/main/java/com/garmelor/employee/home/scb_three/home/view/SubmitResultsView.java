package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.model.home.storageInOut.ChooseAarageBean;

/**
 *  上传成交结果截图
 */
public interface SubmitResultsView extends IFileView {

    /**
     *  提交成功
     */
    void onSuccess(StringBean registerBean);

    /**
     *  提交失败
     */
    void onFailure(String msg);

    /**
     *  代理商
     */
    void onAarageSuccess(ChooseAarageBean chooseAarageBean);

    /**
     *  代理商
     */
    void onAarageFailure(String msg);
}
