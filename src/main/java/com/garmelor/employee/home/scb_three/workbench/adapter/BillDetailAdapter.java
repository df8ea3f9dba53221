/*
 * Shows one repayment installment per row: amount due, due date, term number and status. Each of
 * the first three fields falls back to its bare label when the value is null or empty. The status
 * string picks the text and colour: two exact values have their own style, and anything else is
 * shown in red as overdue.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.BillDetailEntity;

public class BillDetailAdapter extends BaseQuickAdapter<BillDetailEntity, BaseViewHolder> {

    /**
     * No list is passed in, so rows appear only once data is set on the adapter.
     */
    public BillDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailEntity item) {
        // An empty amount shows only the label "应还款金额: ".
        if (TextUtils.isEmpty(item.collectTotalAmt)){
            helper.setText(R.id.tv_repay_money,
                    "应还款金额: ");
        }else {
            helper.setText(R.id.tv_repay_money,
                    String.format("应还款金额: %s元",
                            TextUtil.moneyFormat(item.collectTotalAmt)));
        }
        if (TextUtils.isEmpty(item.collectRepayDate)){
            helper.setText(R.id.tv_repay_date,
                    "应还款日: ");
        }else {
            // A non-empty collectRepayDate must be at least ten characters long, because
            // substring(0, 10) keeps exactly the first ten.
            helper.setText(R.id.tv_repay_date,
                    String.format("应还款日: %s",
                            TextUtils.isEmpty(item.collectRepayDate) ? "" : item.collectRepayDate.substring(0, 10)));

        }
        if (TextUtils.isEmpty(item.collectTerm)){
            helper.setText(R.id.tv_repay_period,
                    "期数: ");
        }else {
            // The term is wrapped as 第N期, so "3" becomes 第3期.
            helper.setText(R.id.tv_repay_period,
                    String.format("期数: 第%s期",
                            TextUtils.isEmpty(item.collectTerm) ? "" : item.collectTerm));
        }
        TextView tvStatus = helper.getView(R.id.tv_repay_status);
        // A null collectRepayStatus is switched on as an empty string.
        switch (item.collectRepayStatus == null ? "" : item.collectRepayStatus) {
            // Cases match exact strings only; a value with extra spaces falls through to default.
            case "待还款":
                tvStatus.setText("待还款");
                tvStatus.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_E7B24D));
                break;
            case "已还款":
                tvStatus.setText("已还款");
                tvStatus.setTextColor(Color.BLACK);
                break;
            // Every other status, including a null or empty one, is treated as overdue. dueDays
            // "5" shows 逾期(5)天, and an empty dueDays leaves the text blank; either way the text is
            // red.
            default:
                if (TextUtils.isEmpty(item.dueDays)) {
                    tvStatus.setText("");
                } else {
                    tvStatus.setText(String.format("逾期(%s)天", item.dueDays));
                }
                tvStatus.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_E74D4D));
                break;
        }
    }
}
