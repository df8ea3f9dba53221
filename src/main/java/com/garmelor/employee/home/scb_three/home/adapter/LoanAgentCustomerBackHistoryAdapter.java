/*
 * Binds each LoanAgentBackBean.DataBean into a customer repayment record row, filling every field
 * through its own string format resource. The returned amount defaults to 0 in its label. The
 * et_back_money control shows when either amount is missing, or when the returned amount is above
 * zero and below the amount due; otherwise it is hidden. Its taps go to the adapter's child-click
 * listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.LoanAgentBackBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 客户回款记录的适配器
 */

public class LoanAgentCustomerBackHistoryAdapter extends BaseQuickAdapter<LoanAgentBackBean.DataBean, BaseViewHolder> {
    public LoanAgentCustomerBackHistoryAdapter(@Nullable List<LoanAgentBackBean.DataBean> data) {
        super(R.layout.item_loan_agent_customer_back, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanAgentBackBean.DataBean dataBean) {
        helper.setText(R.id.tv_name, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_name), dataBean.getMemberName()));
        helper.setText(R.id.tv_money, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_money), dataBean.getRepayCompensationAmt()));
        helper.setText(R.id.tv_date, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_date), dataBean.getOverDueDay()));
        helper.setText(R.id.tv_phone, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_phone), dataBean.getMemberMobile()));
        helper.setText(R.id.tv_status, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_status), dataBean.getProductName()));
        helper.setText(R.id.tv_time, String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_times), dataBean.getCompensationPeriod()));
        // An empty or null returned amount reads as 0 in the label.
        helper.setText(R.id.tv_back_money,
                String.format(EmployeeApp.getContext().getResources().getString(R.string.string_back_money), (TextUtils.isEmpty(dataBean.getReturnMoney()) ? "0" : dataBean.getReturnMoney())));
        helper.addOnClickListener(R.id.et_back_money);
        // Visibility is worked out only when both amounts are present; if either is missing, the
        // control stays visible.
        if (!TextUtils.isEmpty(dataBean.getReturnMoney()) && !TextUtils.isEmpty(dataBean.getRepayCompensationAmt())) {
            String backMoney = dataBean.getReturnMoney();
            String needMoney = dataBean.getRepayCompensationAmt();

            // Both strings are parsed as BigDecimal, so each must be a plain number or a
            // NumberFormatException is thrown.
            BigDecimal backMoneyBig = new BigDecimal(backMoney);
            BigDecimal needBig = new BigDecimal(needMoney);

            // BigDecimal.compareTo returns only -1, 0 or 1. Example: returned 50 with 200 due
            // shows the control; returned 0, or 200 and above, hides it.
            if (backMoneyBig.compareTo(new BigDecimal("0")) == 1 && backMoneyBig.compareTo(needBig) == -1) {
                helper.getView(R.id.et_back_money).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.et_back_money).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.et_back_money).setVisibility(View.VISIBLE);
        }
    }
}
