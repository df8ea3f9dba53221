/*
 * Binds loan orders into list rows for the payout stage, with BaseQuickAdapter calling convert
 * once for each row it binds. The fields are the same as in the other workbench rows, without an
 * approve time, status or return reason. The customer-service icon is the only clickable child.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;

public class WaitPayoutAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    /**
     * Both the layout and the first list come from the caller. The layout must contain each view
     * id convert sets, because the holder finds views by id.
     */
    public WaitPayoutAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no, item.loanNo);
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        if ("1".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "新车");
        }
        if ("2".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "二手车");
        }
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        // Province and city are joined with no separator, so "P" and "C" become "PC".
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        if ("1".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one gives an empty amount instead
        // of a formatted one.
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
