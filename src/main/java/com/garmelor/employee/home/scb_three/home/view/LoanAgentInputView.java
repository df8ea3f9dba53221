/*
 * Adds loan agent submission results to the inherited upload callbacks, so one view handles both
 * file uploads and the submit.
 */
package com.garmelor.employee.home.scb_three.home.view;

import com.garmelor.basecore.http.BaseBean;

/**
 * describe:
 * <p>
 * 贷款代办录入，包含上传文件回调
 */

public interface LoanAgentInputView extends BaseChooseImageView{
    /**
     * 贷款代办提交
     */
    void onSubmitSuccess(BaseBean bean);

    void onSubmitFail(String msg);

}
