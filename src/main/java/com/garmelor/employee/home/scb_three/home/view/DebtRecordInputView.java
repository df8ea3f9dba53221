package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.IFileView;

/**
 *  债务录入页面
 */
public interface DebtRecordInputView extends IFileView {
    /**
     *  债务录入成功
     */
    void onSuccess(StringBean stringBean);

    /**
     *  债务录入失败
     */
    void onFailure(String msg);
}
