/*
 * Lists approval records for a mailed archive, each showing its result label and the remark about
 * missing content. Both texts are filled into string resources through the context passed in.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MailingFileDetailBean;

public class MissingInfoAdapter extends BaseQuickAdapter<MailingFileDetailBean.DataBean.ApprovalBean, BaseViewHolder> {
    private Context mContext;

    public MissingInfoAdapter(Context context) {
        super(R.layout.item_missing_info);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailingFileDetailBean.DataBean.ApprovalBean item) {
        String approvalResult = "";
        // "1" maps to the archive-complete label and "2" to the archive-missing label. Any other
        // code leaves the label empty, while the sentence around it is still shown.
        switch (item.approvalResult) {
            case "1":
                approvalResult = "档案完整";
                break;
            case "2":
                approvalResult = "档案缺失";
                break;
        }
        helper.setText(R.id.tv_audit_results, mContext.getResources().getString(R.string.string_approve_status, approvalResult));
        // The remark is inserted as it is, with no check for empty.
        helper.setText(R.id.tv_missing_content, mContext.getResources().getString(R.string.missing_content, item.approvalRemark));
    }
}
