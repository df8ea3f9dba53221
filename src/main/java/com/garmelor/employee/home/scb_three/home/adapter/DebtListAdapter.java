/*
 * Binds collection orders to list rows. Each row shows fixed labels with values, a source tag, an
 * optional handler row, and action buttons chosen from the order state and the user type in
 * MemberInfoSP. Clicks on the phone icon and on whichever buttons are shown are registered, so the
 * host handles them through the base adapter's child click listener. A final pass recolours the
 * status text and hides the phone icon for returned, initial-review and completed orders.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.employee.R;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.util.TextUtil;

import java.util.List;

public class DebtListAdapter extends BaseQuickAdapter<DebtListEntity.DebtListData, BaseViewHolder> {
    private String userType;


    public DebtListAdapter(int layoutResId, @Nullable List<DebtListEntity.DebtListData> data) {
        super(layoutResId, data);
        // Read once from MemberInfoSP when the adapter is built. convert reads MemberInfoSP again
        // on each bind.
        userType = MemberInfoSP.userTypeConvert.getValue();
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtListEntity.DebtListData item) {
        // getOrderSourceType must not be null. "1" gives one label on a yellow tag, and any other
        // value gives the other label on a blue tag.
        helper.setText(R.id.txt_debt_type, item.getOrderSourceType().equals("1") ? "发起" : "派单");
        helper.setBackgroundRes(R.id.txt_debt_type, item.getOrderSourceType().equals("1") ? R.drawable.shap_workbench_backgound_yellow : R.drawable.shap_workbench_backgound_blue);
        helper.setText(R.id.txt_debt_orderNum, "催收单号："+item.getOrderCode());
        // The status colour is reset to yellow on every bind, so a recycled row drops any red or
        // grey that the final block set for an earlier item.
        helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#E7B24D"));
        helper.setText(R.id.txt_debt_status, item.getOrderStateName());

        // In this adapter library, setGone(id, true) makes the view visible and false makes it
        // gone. The phone icon is shown by default and hidden later only for some states.
        helper.setGone(R.id.img_debt_phone, true);
        helper.addOnClickListener(R.id.img_debt_phone);

        helper.setText(R.id.txt_debt_createTime,"派单时间："+ item.getGmtCreate());

        helper.setText(R.id.txt_debt_LoanNum, "项目编号："+item.getLoanNo());
        helper.setText(R.id.txt_debt_userName, "客户姓名："+item.getMemberName());
        helper.setText(R.id.txt_debt_userPhone, "客户电话："+item.getMemberMobile());
        helper.setText(R.id.txt_debt_productName, "申请产品："+item.getProductName());
        // The loan-date label goes through TextUtil.getDesensityReplace before ": " and the date
        // are appended.
        helper.setText(R.id.txt_debt_loanDate,TextUtil.getDesensityReplace("放款日期")+": " + item.getLoanDate());
        helper.setText(R.id.txt_debt_taskType, "任务类型：" + item.getTaskTypeString());
        helper.setText(R.id.txt_debt_expectFinishDate, "预计截止日期："+item.getExpectFinishDate());

        // With no handler name the publish row is hidden, and shown again for a reused row with
        // one. The handler's state is read only when a name exists and must then not be null.
        if (TextUtils.isEmpty(item.getGetOrderName())){
            helper.setGone(R.id.layout_publish,false);
        }else {
            helper.setGone(R.id.layout_publish,true);
            helper.setText(R.id.txt_sendOrderPeople,"处理人：" + item.getGetOrderName());
            // A handler state of "1" shows the awaiting-acceptance text, and any other value shows
            // the accepted text.
            helper.setText(R.id.txt_debt_publishOrderStatus,item.getGetOrderState().equals("1")?"待接单" : "已接单");
        }

        //点击事件
        if (item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.WAIT_ORDERS.getCode())) {    //确认接单
            // A waiting order gets only the single button, labelled for accepting the order.
            helper.setGone(R.id.btn_debt_control, true);
            helper.setGone(R.id.layout_debt_control, false);
            helper.setText(R.id.btn_debt_control, "确认接单");
            helper.addOnClickListener(R.id.btn_debt_control);
        } else if (item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.PROCESSING.getCode())) { //填写催收结果
            // The user type is read from MemberInfoSP on each bind. Type "1" gets both buttons
            // only while no handler is named, and the details button once one is. Type "2" always
            // gets the result button, and any other type changes nothing.
            if (MemberInfoSP.userTypeConvert.getValue().equals("1")) {
                if (TextUtils.isEmpty(item.getGetOrderName())){
                    helper.setGone(R.id.btn_debt_control, false);
                    helper.setGone(R.id.layout_debt_control, true);
                    helper.setText(R.id.btn_debt_left, "填写催收结果");
                    helper.setText(R.id.btn_debt_right,"转单");
                    // addOnClickListener returns the helper, so both buttons are registered in one
                    // chain.
                    helper.addOnClickListener(R.id.btn_debt_right).addOnClickListener(R.id.btn_debt_left);
                }else {
                    helper.setGone(R.id.btn_debt_control, true);
                    helper.setGone(R.id.layout_debt_control, false);
                    helper.setText(R.id.btn_debt_control, "查看催收详情");
                    helper.addOnClickListener(R.id.btn_debt_control);
                }
            } else if (MemberInfoSP.userTypeConvert.getValue().equals("2")) {
                helper.setGone(R.id.btn_debt_control, true);
                helper.setGone(R.id.layout_debt_control, false);
                helper.setText(R.id.btn_debt_control, "填写催收结果");
                helper.addOnClickListener(R.id.btn_debt_control);
            }
        } else if (
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.WAIT_APPROVAL.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.COMPLETED.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.SECOND_APPROVAL.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.PROCESSED.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode()) ||
                item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.PUSH_ORDER_APPROVAL.getCode()) ||
                DebtListEntity.DebtListData.OrderStatus.COMPLETED.getString().equals(item.getOrderState())) {
            // Every state in the condition above gets the single read-only details button,
            // including a state that equals COMPLETED's getString value rather than its code.
            helper.setGone(R.id.btn_debt_control, true);
            helper.setGone(R.id.layout_debt_control, false);
            helper.setText(R.id.btn_debt_control, "查看催收详情");
            helper.addOnClickListener(R.id.btn_debt_control);
        }

        // The single | evaluates both comparisons but gives the same result as ||. Returned and
        // initial-review orders get red status text and no phone icon, overriding the defaults set
        // at the top.
        if (item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode()) | item.getOrderState().equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode())) {
            helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#FFFF0000"));
            helper.setGone(R.id.img_debt_phone, false);
        }else if (DebtListEntity.DebtListData.OrderStatus.COMPLETED.getString().equals(item.getOrderState())) {
            helper.setTextColor(R.id.txt_debt_status, Color.parseColor("#FF707070"));
            helper.setGone(R.id.img_debt_phone, false);
        }
    }
}
