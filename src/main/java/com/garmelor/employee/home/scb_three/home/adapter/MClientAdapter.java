/*
 * Renders MClientBean.DataBean client rows. The type string given at construction decides which
 * block of the layout shows, whether the apply button appears, and the color of the repayment
 * status; the recognised values are M0, M1, M2 and M3+. Text comes from string resources with
 * format arguments, read through the supplied Context. The apply button's click goes to the
 * adapter's child-click listener, and whether the button is enabled depends on each item's
 * isApplyRemind.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.util.TextUtil;

public class MClientAdapter extends BaseQuickAdapter<MClientBean.DataBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of the switch in
     * convert.
     */
    private String mClientType;

    public MClientAdapter(Context context, String type) {
        super(R.layout.item_m_client, null);
        this.mContext = context;
        this.mClientType = type;
    }

    /**
     * MClientSection turns stable ids on, so every row needs its own id.
     */
    @Override
    public long getItemId(int position) {
        // The id follows the position rather than the item, so it changes for an item when rows
        // shift.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, MClientBean.DataBean item) {
        helper.setText(R.id.tv_client_name, mContext.getResources().getString(R.string.client_name, item.memberName))
                .setText(R.id.tv_phone_number, mContext.getResources().getString(R.string.phone_number, item.memberMobile))
                .setText(R.id.tv_string_certno, mContext.getResources().getString(R.string.id_no, item.certNo))
                .setText(R.id.tv_loan_product, mContext.getResources().getString(R.string.loan_product, item.productName))
                .setText(R.id.tv_is_reminder, mContext.getResources().getString(R.string.is_reminder, item.remindName))
                .setText(R.id.tv_overdue_days, mContext.getResources().getString(R.string.overdue_days, item.latelyDays))
                .setText(R.id.tv_overdue_periods, TextUtil.getDesensityReplace("逾期期数")+": "+item.latelyPeriod)
        ;
        String str = "";
        // A null or empty latelyRepaymentDate shows as an empty value. A string longer than ten
        // characters keeps only its first ten; for example, a nineteen-character timestamp is cut
        // to its leading ten. A string of ten or fewer characters is shown whole.
        if (!TextUtils.isEmpty(item.latelyRepaymentDate)) {
            if (item.latelyRepaymentDate.length() > 10) {
                str = item.latelyRepaymentDate.substring(0, 10);
            } else {
                str = item.latelyRepaymentDate;
            }
        }
        helper.setText(R.id.tv_should_still_date, mContext.getResources().getString(R.string.should_still_date, str));
        helper.addOnClickListener(R.id.tv_apply_debt);
        // The status text is wrapped in a SpannableString so that only the part after the label
        // can be colored.
        String tv_repayment_status = mContext.getResources().getString(R.string.repayment_status, item.loanStatusName);
        SpannableString spannable = new SpannableString(tv_repayment_status);
        // A type outside the four cases changes no visibility and leaves the status uncolored.
        switch (mClientType) {
            case "M0":
                helper.setGone(R.id.ll_m0, true);
                helper.setGone(R.id.ll_m123, false);
                helper.setGone(R.id.tv_apply_debt, false);
                // Colors the text from just after the first ':' to the end; for "Status:Paid" the
                // span starts at index 7. If there is no ':', indexOf returns -1, so the span
                // starts at 0 and covers the whole text.
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_E7B24D)), tv_repayment_status.indexOf(":") + 1, tv_repayment_status.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "M1":
            case "M2":
            case "M3+":
                // setGone(id, true) makes a view visible and setGone(id, false) sets it to GONE.
                // So M1 to M3+ show ll_m123 and the apply button in place of ll_m0.
                helper.setGone(R.id.ll_m0, false);
                helper.setGone(R.id.ll_m123, true);
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF0000)), tv_repayment_status.indexOf(":") + 1, tv_repayment_status.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setGone(R.id.tv_apply_debt, true);
                // Only an isApplyRemind of exactly "0" enables the button; null or any other value
                // disables it. Enabled is set in both branches, so a recycled view never keeps the
                // previous row's state.
                if("0".equals(item.isApplyRemind)){
                    helper.getView(R.id.tv_apply_debt).setEnabled(true);
                }else {
                    helper.getView(R.id.tv_apply_debt).setEnabled(false);
                }
                break;
        }

        helper.setText(R.id.tv_repayment_status, spannable);
    }
}
