/*
 * Binds each loan order to one row of the accepted-orders list. loanType switches the row between
 * two shapes. Code "1" labels the amount as an expected buy price and hides the car block. Code
 * "2" labels it as an expected sell price and shows the block with the plate and the assessed
 * price. A return-reason block appears only for one exact status name, and four child views
 * forward their taps to the host.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;

/**
 * 已接单页面
 */

public class AlreadyReceiveOrderAdapter extends BaseQuickAdapter<LoanOrderEntity,BaseViewHolder> {

    public AlreadyReceiveOrderAdapter(int layoutResId, @Nullable List<LoanOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no,item.loanNo);//贷款编号
        helper.setText(R.id.tv_customer_name,item.memberName + "    " +item.contactMobileNo);//顾客
        if ("1".equals(item.carType)){
            helper.setText(R.id.tv_car_type,"新车");
        }
        if ("2".equals(item.carType)){
            helper.setText(R.id.tv_car_type,"二手车");
        }
        helper.setText(R.id.tv_car_model,String.format("%s %s %s",item.carBrandName,item.carSeriesName,item.carModelName));//车型
        helper.setText(R.id.tv_reg_city,item.provinceName+item.cityName);//上牌城市
        helper.setText(R.id.tv_store_addr,item.merchantName);//门店地址
        // The car block is fetched once so both loanType branches can toggle it.
        View llCarInfo = helper.getView(R.id.ll_car_info);
        if ("1".equals(item.loanType)){
            helper.setText(R.id.tv_want_amt,"期望买价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
            // For any loanType other than "1" or "2", the label, the tag and this block's
            // visibility are all left as they were.
            llCarInfo.setVisibility(View.GONE);

        }else if ("2".equals(item.loanType)){
            helper.setText(R.id.tv_want_amt,"期望卖价:");
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
            llCarInfo.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_car_plate,item.carPlateNo);
            // An empty assessment price shows blank; otherwise it is money-formatted with 元
            // appended.
            helper.setText(R.id.tv_car_evaluate,TextUtils.isEmpty(item.carAssessmentPrice)?"":TextUtil.moneyFormat(item.carAssessmentPrice)+"元");
        }
        // This one amount view serves both loan types; only the label set above tells buy price
        // from sell price.
        helper.setText(R.id.tv_apply_amt,TextUtils.isEmpty(item.applyAmt)?"":TextUtil.moneyFormat(item.applyAmt)+"元");//期望买价/期望卖价
        helper.setText(R.id.tv_apply_time,item.applyTime);
        helper.setText(R.id.tv_order_status,item.loanStatusName);
        // The reason text is always bound, but its container is visible only for the matching
        // status below.
        helper.setText(R.id.tv_return_reason,item.rebackReason);
        View llReturnReason = helper.getView(R.id.ll_return_reason);
        //如果是已退回状态，显示退回原因
        if ("已退回".equals(item.loanStatusName)){
            // Both branches set visibility explicitly, so a recycled row does not carry over
            // another order's state.
            llReturnReason.setVisibility(View.VISIBLE);
        }else {
            llReturnReason.setVisibility(View.GONE);
        }
        // These four ids reach the host through the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_customer_service);
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_reject);
        helper.addOnClickListener(R.id.tv_complete);
    }
}
