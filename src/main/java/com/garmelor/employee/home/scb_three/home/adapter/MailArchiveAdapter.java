/*
 * Fills item_mail_archive rows from MailArchiveEntity. A row shows the express number, commit
 * time, member details, a repayment-status label chosen from loanStatus, and the loan date. The
 * detail view's click is registered so that the adapter's child-click listener receives it.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MailArchiveEntity;
import com.garmelor.model.util.TextUtil;

public class MailArchiveAdapter extends BaseQuickAdapter<MailArchiveEntity,BaseViewHolder> {
    public MailArchiveAdapter() {
        super(R.layout.item_mail_archive,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailArchiveEntity item) {
        helper.setText(R.id.tv_no,item.expressNo)
                .setText(R.id.tv_mail_time,item.commitTime)
                .setText(R.id.tv_name,item.memberName);
        // An unlisted or null loanStatus leaves tv_repay_status empty.
        // Codes -1, -2 and -3 share one label.
        helper.setText(R.id.tv_repay_status,"");
        // These are separate ifs, but loanStatus equals at most one code, so at most one label is
        // written. Calling equals on the literal also handles a null loanStatus.
        if("3".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"提前结清");
        }
        if("2".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"正常结清");
        }
        if("1".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"正常还款中");
        }
        if("-1".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"逾期中");
        }
        if("-2".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"逾期中");
        }
        if("-3".equals(item.loanStatus)){
            helper.setText(R.id.tv_repay_status,"逾期中");
        }
        helper
                .setText(R.id.tv_mobile,item.memberMobile)
                .setText(R.id.tv_cert,item.certNo)
                .setText(R.id.tv_product,item.productName)
                .setText(R.id.tv_repay_date,TextUtils.isEmpty(item.loanDate)?"":item.loanDate.substring(0,10))
                .setText(R.id.tv_payout_date_tip, TextUtil.getDesensityReplace("放款日期")+": ")
        ;
        helper.addOnClickListener(R.id.tv_detail);
    }
}
