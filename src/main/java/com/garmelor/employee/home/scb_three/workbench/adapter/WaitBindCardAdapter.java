/*
 * Binds one LoanOrderEntity per list row for the bind-card stage. BaseQuickAdapter inflates the
 * layout given to the constructor and calls convert for each row it binds, passing that row's
 * holder and entity. convert copies order, customer, car, store and application fields into the
 * row, including the operate time. Only the customer-service icon is registered as a clickable
 * child.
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

public class WaitBindCardAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    /**
     * The caller supplies the row layout and the first list. That layout must hold every view id
     * convert writes to, because the holder looks each one up by id.
     */
    public WaitBindCardAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no, item.loanNo);
        // Name and mobile are joined with four spaces, so "A" and "123" show as "A    123".
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        // The literal-first equals keeps a null carType from throwing. Any value other than "1" or
        // "2" leaves tv_car_type unchanged by this bind.
        if ("1".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "新车");
        }
        if ("2".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "二手车");
        }
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        if ("1".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // A null or empty financingAmt shows a blank amount. Any other value is passed to
        // TextUtil.moneyFormat and gets the 元 suffix.
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.setText(R.id.tv_approve_time, item.operateTime);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
