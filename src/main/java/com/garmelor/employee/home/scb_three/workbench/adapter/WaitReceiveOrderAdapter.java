/*
 * Fills rows of the receive-order list from LoanOrderEntity objects, with BaseQuickAdapter calling
 * convert for each row it binds. Unlike the other workbench rows, it shows applyAmt instead of
 * financingAmt. Here loanType chooses both the tag image and the label in front of the amount. No
 * product, package, status or return-reason field is bound.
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

public class WaitReceiveOrderAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    /**
     * The caller supplies the layout and the first list. That layout must hold tv_want_amt as well
     * as the shared ids.
     */
    public WaitReceiveOrderAdapter(@LayoutRes int layoutResId, @Nullable List<LoanOrderEntity> data) {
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
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        // loanType "1" sets the label 期望买价: with the yellow tag, and "2" sets 期望卖价: with the blue
        // tag. Any other value leaves both the label and the image unchanged.
        if ("1".equals(item.loanType)) {
            helper.setText(R.id.tv_want_amt, "期望买价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setText(R.id.tv_want_amt, "期望卖价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // A null or empty applyAmt shows blank. Otherwise the TextUtil.moneyFormat result gets the
        // 元 suffix.
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.applyAmt) ? "" : (TextUtil.moneyFormat(item.applyAmt) + "元"));
        helper.setText(R.id.tv_apply_time, item.applyTime);
        // These two ids deliver their taps to the adapter's child-click listener with the row
        // position.
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
