/*
 * Fills one work-order row from a DebtListData. The fixed fields get labelled texts. The handler
 * block shows only when a handler name is set. The control buttons and the status colour are then
 * chosen from the order state, and for processing orders also from the user type stored in
 * MemberInfoSP. The phone icon and the three buttons are registered as child views, so their taps
 * go to the adapter's child-click listener.
 */
package com.garmelor.componentsearch.debt_home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.componentsearch.R;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.entity.DebtListEntity.DebtListData.OrderStatus;
import com.garmelor.model.util.TextUtil;

import java.util.List;

/**
 * Debt work orders found by the search, drawn like the rows of the workbench debt list. The
 * buttons shown depend on the order state and the user type; DebtHomeSearchResultSection handles
 * their taps.
 */
public class DebtHomeSearchResultAdapter extends BaseQuickAdapter<DebtListEntity.DebtListData, BaseViewHolder> {

    public DebtHomeSearchResultAdapter(int layoutResId, @Nullable List<DebtListEntity.DebtListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtListEntity.DebtListData item) {
        // The state is read once and compared with the OrderStatus codes below; a state matching
        // none shows no button, a yellow status and the phone icon.
        String state = item.getOrderState();
        // Source type "1" is an order the merchant started, any other one was dispatched.
        boolean started = "1".equals(item.getOrderSourceType());
        helper.setText(R.id.txt_debt_type, started ? "发起" : "派单");
        helper.setBackgroundRes(R.id.txt_debt_type, started ? R.drawable.shap_workbench_backgound_yellow : R.drawable.shap_workbench_backgound_blue);
        helper.setText(R.id.txt_debt_orderNum, "催收单号：" + item.getOrderCode());
        helper.setText(R.id.txt_debt_status, item.getOrderStateName());
        helper.setText(R.id.txt_debt_createTime, "派单时间：" + item.getGmtCreate());
        helper.setText(R.id.txt_debt_LoanNum, "项目编号：" + item.getLoanNo());
        helper.setText(R.id.txt_debt_userName, "客户姓名：" + item.getMemberName());
        helper.setText(R.id.txt_debt_userPhone, "客户电话：" + item.getMemberMobile());
        helper.setText(R.id.txt_debt_productName, "申请产品：" + item.getProductName());
        helper.setText(R.id.txt_debt_loanDate, TextUtil.getDesensityReplace("放款日期") + ": " + item.getLoanDate());
        helper.setText(R.id.txt_debt_taskType, "任务类型：" + item.getTaskTypeString());
        helper.setText(R.id.txt_debt_expectFinishDate, "预计截止日期：" + item.getExpectFinishDate());
        // Registered on every bind, but the icon is hidden further down for returned and finished
        // orders, so it can only be tapped when shown.
        helper.addOnClickListener(R.id.img_debt_phone);

        // A null or empty handler name hides the whole publish block.
        if (TextUtils.isEmpty(item.getGetOrderName())) {
            helper.setGone(R.id.layout_publish, false);
        } else {
            helper.setGone(R.id.layout_publish, true);
            helper.setText(R.id.txt_sendOrderPeople, "处理人：" + item.getGetOrderName());
            // Only "1" shows 待接单; any other value, null included, shows 已接单.
            helper.setText(R.id.txt_debt_publishOrderStatus, "1".equals(item.getGetOrderState()) ? "待接单" : "已接单");
        }

        // Rows are recycled, so every control is set again for each state.
        helper.setGone(R.id.btn_debt_control, false);
        helper.setGone(R.id.layout_debt_control, false);
        // All three buttons get listeners whatever their visibility; a hidden button simply
        // receives no taps.
        helper.addOnClickListener(R.id.btn_debt_control);
        helper.addOnClickListener(R.id.btn_debt_left);
        helper.addOnClickListener(R.id.btn_debt_right);
        if (OrderStatus.WAIT_ORDERS.getCode().equals(state)) {
            helper.setGone(R.id.btn_debt_control, true);
            helper.setText(R.id.btn_debt_control, "确认接单");
        } else if (OrderStatus.PROCESSING.getCode().equals(state)) {
            // The user type is read for every row. Type "1" with no handler gets the two-button
            // bar, type "1" with a handler gets view details, type "2" gets fill in the result,
            // and any other type gets no button.
            String userType = MemberInfoSP.userTypeConvert.getValue();
            // The no-handler test must come before the plain type "1" test, or type-1 users would
            // never get the two-button bar.
            if ("1".equals(userType) && TextUtils.isEmpty(item.getGetOrderName())) {
                helper.setGone(R.id.layout_debt_control, true);
                helper.setText(R.id.btn_debt_left, "填写催收结果");
                helper.setText(R.id.btn_debt_right, "转单");
            } else if ("1".equals(userType)) {
                helper.setGone(R.id.btn_debt_control, true);
                helper.setText(R.id.btn_debt_control, "查看催收详情");
            } else if ("2".equals(userType)) {
                helper.setGone(R.id.btn_debt_control, true);
                helper.setText(R.id.btn_debt_control, "填写催收结果");
            }
        } else if (OrderStatus.COMPLETED.getCode().equals(state)
                || OrderStatus.INITIAL_REVIEW.getCode().equals(state)
                || OrderStatus.APPROVAL_RETURN.getCode().equals(state)) {
            // Completed, initial-review and returned orders all offer only the details view.
            helper.setGone(R.id.btn_debt_control, true);
            helper.setText(R.id.btn_debt_control, "查看催收详情");
        }

        // Returned orders show red and finished ones grey, neither with the phone icon; the rest
        // show yellow with it.
        if (OrderStatus.APPROVAL_RETURN.getCode().equals(state) || OrderStatus.INITIAL_REVIEW.getCode().equals(state)) {
            helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#FFFF0000"));
            helper.setGone(R.id.img_debt_phone, false);
        } else if (OrderStatus.COMPLETED.getCode().equals(state)) {
            helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#FF707070"));
            helper.setGone(R.id.img_debt_phone, false);
        } else {
            helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#E7B24D"));
            helper.setGone(R.id.img_debt_phone, true);
        }
    }
}
