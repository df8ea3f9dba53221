/*
 * Binds each DebtManagerEntity into an item_debt_manager_bottom card for a collection task.
 * remindTaskType picks which type badge shows and which time fills tv_debt_time. remindExtStatus
 * picks the status label, whether the remaining days show, and the style and text of the left and
 * right buttons. loanStatus maps to a repayment label. The left and right buttons report taps
 * through the adapter's child-click listener, so the hosting screen decides what they do.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.R;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.util.TextUtil;

/**
 * DebtManagerTaskDueAdapter的适配器
 */
public class DebtManagerTaskDueAdapter extends BaseQuickAdapter<DebtManagerEntity, BaseViewHolder> {

    public DebtManagerTaskDueAdapter() {
        super(R.layout.item_debt_manager_bottom, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtManagerEntity item) {
        // The tip label goes through TextUtil.getDesensityReplace before ": " is appended.
        helper.setText(R.id.tv_overdue_period_tip, (TextUtil.getDesensityReplace("逾期期数") + ": "));
        helper.setText(R.id.tv_name, item.memberName);

        View view1 = helper.getView(R.id.tv_debt_type_apply);
        View view2 = helper.getView(R.id.tv_debt_type_dispatch);

        // Type "2" shows the apply badge and "1" the dispatch badge; any other value hides both.
        view1.setVisibility("2".equals(item.remindTaskType) ? View.VISIBLE : View.GONE);
        view2.setVisibility("1".equals(item.remindTaskType) ? View.VISIBLE : View.GONE);

        // An empty or null countCollSize reads as 0, giving "催收记录(0)".
        helper.setText(R.id.tv_left, "催收记录(" + (TextUtils.isEmpty(item.countCollSize) ? "0" : item.countCollSize) + ")");

        LinearLayout layoutRemain = helper.getView(R.id.ll_debt_remain);
        TextView v1 = helper.getView(R.id.tv_left);
        TextView v2 = helper.getView(R.id.tv_right);

        // Statuses "1" and "4" give the left button the filled white style and show the right
        // button; "2" and "3" give the outline style with white text and hide the right button. An
        // unmatched status changes none of these views, so they keep whatever the holder last
        // showed.
        if ("1".equals(item.remindExtStatus)) {   //进行中
            helper.setText(R.id.tv_debt_status, "进行中");
            // Remaining days appear only for status "1"; every other matched status hides that
            // block.
            helper.setText(R.id.tv_debt_remain, item.residueDays);
            layoutRemain.setVisibility(View.VISIBLE);

            v1.setBackground(BaseApp.getContext().getResources().getDrawable(R.drawable.shape_r4_stroke_d2d2d2_solid_ffffff));
            v1.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_010101));
            v2.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_right, "提交结果");
        } else if ("2".equals(item.remindExtStatus)) {   //已完成
            helper.setText(R.id.tv_debt_status, "已完成");
            layoutRemain.setVisibility(View.GONE);

            v1.setBackground(BaseApp.getContext().getResources().getDrawable(R.drawable.shape_r4_stroke_no_solid_000000));
            v1.setTextColor(BaseApp.getContext().getResources().getColor(R.color.white));
            v2.setVisibility(View.GONE);
            helper.setText(R.id.tv_right, "提交结果");
        } else if ("3".equals(item.remindExtStatus)) {   //已过期
            helper.setText(R.id.tv_debt_status, "已过期");
            layoutRemain.setVisibility(View.GONE);

            v1.setBackground(BaseApp.getContext().getResources().getDrawable(R.drawable.shape_r4_stroke_no_solid_000000));
            v1.setTextColor(BaseApp.getContext().getResources().getColor(R.color.white));
            v2.setVisibility(View.GONE);
            helper.setText(R.id.tv_right, "提交结果");
        } else if ("4".equals(item.remindExtStatus)) {   //已拒绝
            helper.setText(R.id.tv_debt_status, "已拒绝");
            layoutRemain.setVisibility(View.GONE);

            v1.setBackground(BaseApp.getContext().getResources().getDrawable(R.drawable.shape_r4_stroke_d2d2d2_solid_ffffff));
            v1.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_010101));
            v2.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_right, "再次提交");
        }

        helper.setText(R.id.tv_mobile, item.memberMobile);
        //时间
        if ("2".equals(item.remindTaskType))
            helper.setText(R.id.tv_debt_time, item.applyTime);
        // Only task types "1" and "2" set tv_debt_time; other types leave the holder's earlier
        // text.
        if ("1".equals(item.remindTaskType))
            helper.setText(R.id.tv_debt_time, item.dispatchTime);

        helper.setText(R.id.tv_task_type, item.remindExtTypeName);

        // Cleared first because each check below writes only on a match, and holders are reused
        // between rows.
        helper.setText(R.id.tv_repay_status, "");
        if ("3".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "提前结清");
        if ("2".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "正常结清");
        if ("1".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "正常还款中");
        // All three negative loan statuses read "逾期中". An unmatched status leaves tv_repay_status
        // empty.
        if ("-1".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");
        if ("-2".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");
        if ("-3".equals(item.loanStatus))
            helper.setText(R.id.tv_repay_status, "逾期中");

        helper.setText(R.id.tv_product, item.productName);
        // Example: overdueDay "15" shows "15天"; empty or "0" shows nothing.
        helper.setText(R.id.tv_overdue_days, TextUtils.isEmpty(item.overdueDay) || "0".equals(item.overdueDay) ? "" : item.overdueDay.concat("天"));
        // Example: latelyPeriod "3" shows "第3期"; empty shows nothing.
        helper.setText(R.id.tv_overdue_period, TextUtils.isEmpty(item.latelyPeriod) ? "" : "第".concat(item.latelyPeriod).concat("期"));

        // A non-empty date keeps only its first 10 characters, so it must be at least 10
        // characters long or substring throws.
        if (TextUtils.isEmpty(item.latelyRepaymentDate))
            helper.setText(R.id.tv_repay_date, "");
        else
            helper.setText(R.id.tv_repay_date, item.latelyRepaymentDate.substring(0, 10));

        helper.setText(R.id.tv_contact_addr, item.contactAddress);

        // tv_left is the collection-record button labelled above; both buttons report taps through
        // the child-click listener.
        helper.addOnClickListener(R.id.tv_left);
        helper.addOnClickListener(R.id.tv_right);
    }


}
