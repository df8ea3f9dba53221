/*
 * Fills each row of the GPS-stage list from one LoanOrderEntity, as BaseQuickAdapter calls convert
 * for every row it binds. The row shows order, customer, car, store and application data but no
 * approve time. Both the next button and the customer-service icon are registered, so the
 * adapter's child-click listener receives taps on them.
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

public class WaitGpsAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    public WaitGpsAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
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
        // String.format prints a null argument as "null". Brand "X", series "Y" and model "Z" give
        // "X Y Z", while a missing series gives "X null Z".
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        // Only loanType "1" (yellow triangle) or "2" (blue triangle) sets iv_tag. Any other value,
        // null included, leaves its image unchanged.
        if ("1".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        // Each registered id sends its tap to the adapter's OnItemChildClickListener, together
        // with the row position, instead of to the item click.
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
