/*
 * Binds loan orders to rows of a layout that the caller chooses, showing the customer, the car,
 * the location, the amount and the status. Codes on the order select fixed labels and the tag
 * image. The customer-service icon is reported through the base adapter's child-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;

/**
 * Description: 贷款订单列表适配器
 */
public class OrderManagerAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    public OrderManagerAdapter(int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        // The holder is marked not recyclable. Fields that set text only for known codes, such as
        // car type, could otherwise keep another order's value.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_loan_no, item.loanNo);
        // The name and the mobile number share one view and are separated by four spaces.
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        // "1" labels the car as new and "2" as used. Other codes leave the view unchanged.
        if ("1".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "新车");
        }
        if ("2".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "二手车");
        }
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        // Loan type "1" shows the expected-buy-price label and the yellow triangle. Type "2" shows
        // the expected-sell-price label and the blue triangle.
        if ("1".equals(item.loanType)) {
            helper.setText(R.id.tv_want_amt, "期望买价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setText(R.id.tv_want_amt, "期望卖价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // A non-empty amount is passed through TextUtil.moneyFormat and ends with the yuan sign.
        // An empty amount shows nothing.
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.applyAmt) ? "" : TextUtil.moneyFormat(item.applyAmt) + "元");
        helper.setText(R.id.tv_apply_status, item.loanStatusName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.addOnClickListener(R.id.iv_customer_service);
    }

}
