/*
 * Binds each WaitReceiveOrderEntity into a row for an order waiting to be taken. The row shows the
 * member, dispatch time and kind, repayment state, product, overdue figures, due date and contact
 * address. Only tv_next is wired for taps, through the adapter's child-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.WaitReceiveOrderEntity;
import com.garmelor.model.util.TextUtil;

public class DebtManagerWaitReceiveOrderAdapter extends BaseQuickAdapter<WaitReceiveOrderEntity, BaseViewHolder> {

    public DebtManagerWaitReceiveOrderAdapter() {
        super(R.layout.item_debt_manager_wait_receive_order, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitReceiveOrderEntity item) {
        // Same label transform as the task cards: the text goes through getDesensityReplace, then
        // ": " is appended.
        helper.setText(R.id.tv_overdue_period_tip, (TextUtil.getDesensityReplace("逾期期数") + ": "));

        helper.setText(R.id.tv_name, item.memberName);
        helper.setText(R.id.tv_mobile, item.memberMobile);
        helper.setText(R.id.tv_dispatch_time, item.dispatchTime);

        // Dispatch types "1" to "4" each set their own label; any other value writes nothing, so a
        // reused holder keeps the previous row's dispatch label.
        if("1".equals(item.dispatchType))
            helper.setText(R.id.tv_dispatch_type, "外访");
        if("2".equals(item.dispatchType))
            helper.setText(R.id.tv_dispatch_type, "收车");
        if("3".equals(item.dispatchType))
            helper.setText(R.id.tv_dispatch_type, "恢复GPS");
        if("4".equals(item.dispatchType))
            helper.setText(R.id.tv_dispatch_type, "提前解约");

        // Cleared before the checks below, because each one writes only when it matches.
        helper.setText(R.id.tv_repay_status, "");
        if ("3".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "提前结清");
        if ("2".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "正常结清");
        if ("1".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "正常还款中");
        // -1, -2 and -3 all read "逾期中". An unmatched status leaves tv_repay_status empty.
        if ("-1".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");
        if ("-2".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");
        if ("-3".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");

        helper.setText(R.id.tv_product, item.productName);
        // Example: overdueDay "7" shows "7天", and "0" or empty shows nothing; latelyPeriod "2"
        // shows "第2期".
        helper.setText(R.id.tv_overdue_days, TextUtils.isEmpty(item.overdueDay) || "0".equals(item.overdueDay) ? "" : item.overdueDay.concat("天"));
        helper.setText(R.id.tv_overdue_period, TextUtils.isEmpty(item.latelyPeriod) ? "" : "第".concat(item.latelyPeriod).concat("期"));

        // The due date is shown whole here, with no trimming to 10 characters.
        helper.setText(R.id.tv_repay_date, item.latelyRepaymentDate);
        helper.setText(R.id.tv_contact_addr, item.contactAddress);

        helper.addOnClickListener(R.id.tv_next);
    }


}
