/*
 * Binds each loan order to one row of a paid-out list. BaseQuickAdapter calls convert once for
 * each visible row and passes it a recycled holder. Order fields are copied into text views, and
 * coded fields choose a label or a tag image. Two child views are registered so that taps on them
 * reach the host's child-click listener.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;

/**
 * 已放款
 */

public class AlreadyPayoutAdapter extends BaseQuickAdapter<LoanOrderEntity,BaseViewHolder> {

    public AlreadyPayoutAdapter(int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no,item.loanNo);//贷款编号
        helper.setText(R.id.tv_customer_name,item.memberName + "    " +item.contactMobileNo);//顾客
        // Only carType "1" and "2" set the label; any other value leaves the text view as it
        // already is.
        if ("1".equals(item.carType)){
            helper.setText(R.id.tv_car_type,"新车");
        }
        if ("2".equals(item.carType)){
            helper.setText(R.id.tv_car_type,"二手车");
        }
        // String.format prints "null" for a null part, so brand "A", series null and model "C"
        // show as "A null C".
        helper.setText(R.id.tv_car_model,String.format("%s %s %s",item.carBrandName,item.carSeriesName,item.carModelName));//车型
        // Province and city are joined with no separator.
        helper.setText(R.id.tv_reg_city,item.provinceName+item.cityName);//上牌城市
        helper.setText(R.id.tv_store_addr,item.merchantName);//门店地址
        // loanType "1" gives the yellow tag and "2" the blue one; other values leave the image
        // unchanged.
        if ("1".equals(item.loanType)){
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        }else if ("2".equals(item.loanType)){
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // A null or empty amount shows blank. Any other value goes through TextUtil.moneyFormat
        // and gets 元 appended.
        helper.setText(R.id.tv_apply_amt,TextUtils.isEmpty(item.financingAmt)?"":TextUtil.moneyFormat(item.financingAmt)+"元");//申请金额
        helper.setText(R.id.tv_apply_product,item.productName);//申请产品
        helper.setText(R.id.tv_apply_package,item.packageName);//申请方案
        helper.setText(R.id.tv_apply_time,item.applyTime);//申请时间
        // The payout time column shows approveTime.
        helper.setText(R.id.tv_payout_time,item.approveTime);
        // Registered ids make the adapter call its OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
