/*
 * Binds each LoanOrderEntity into a row of the sign-stage list, with BaseQuickAdapter calling
 * convert for each bound row. Besides the shared order, car and application fields, the row
 * carries the operate time, the status name and the return reason. The return-reason block appears
 * only when the status name equals "已退回". The next button and the customer-service icon are the
 * clickable children.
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

public class WaitSignAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    public WaitSignAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no, item.loanNo);
        // For example, "Li" with "139" shows as "Li    139".
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        // A literal-first comparison means a null carType matches neither "1" nor "2" and leaves
        // tv_car_type unchanged.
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
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        // The operateTime value is what fills tv_approve_time.
        helper.setText(R.id.tv_approve_time, item.operateTime);
        helper.setText(R.id.tv_order_status, item.loanStatusName);
        helper.setText(R.id.tv_return_reason, item.rebackReason);
        // getView looks the view up by id in this row, so the layout must include
        // ll_return_reason.
        View ll_return_reason = helper.getView(R.id.ll_return_reason);
        // Visibility is set in both branches because holders are reused. A row bound earlier to a
        // returned order would otherwise keep showing the reason block. A null status falls to
        // GONE.
        if ("已退回".equals(item.loanStatusName)) {
            ll_return_reason.setVisibility(View.VISIBLE);
        } else {
            ll_return_reason.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
