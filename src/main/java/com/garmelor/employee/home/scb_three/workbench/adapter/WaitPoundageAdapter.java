/*
 * Binds loan orders into rows for the poundage-stage list, with BaseQuickAdapter calling convert
 * for each bound row. It shows the shared order, customer, car and application fields plus the fee
 * total, status name and return reason. The return-reason block is visible only for the status
 * "已退回". Taps on the next button and the customer-service icon reach the adapter's child-click
 * listener.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;

public class WaitPoundageAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    public WaitPoundageAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no, item.loanNo);
        // Four spaces separate name and mobile, so "A" and "123" read "A    123".
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        if ("1".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "新车");
        }
        if ("2".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "二手车");
        }
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        // Only "1" and "2" set the tag image. For other loanType values, iv_tag keeps the image it
        // already had.
        if ("1".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        // feeTotal follows the same rule as the applied amount. Null or "" gives a blank field;
        // anything else goes through TextUtil.moneyFormat and gets 元 appended.
        helper.setText(R.id.tv_fee_amt, TextUtils.isEmpty(item.feeTotal) ? "" : (TextUtil.moneyFormat(item.feeTotal) + "元"));
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.setText(R.id.tv_order_status, item.loanStatusName);
        // The reason is set even for rows that hide it, so its text is correct whenever the block
        // becomes visible.
        helper.setText(R.id.tv_return_reason, item.rebackReason);
        View ll_return_reason = helper.getView(R.id.ll_return_reason);
        // Setting both VISIBLE and GONE matters because holders are reused across orders. Leaving
        // out either branch would carry a previous row's visibility over to the current one.
        if ("已退回".equals(item.loanStatusName)) {
            ll_return_reason.setVisibility(View.VISIBLE);
        } else {
            ll_return_reason.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
