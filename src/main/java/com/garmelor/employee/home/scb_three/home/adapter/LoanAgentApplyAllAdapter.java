/*
 * Binds each LoanAgentDetailBean.DataBean into an item_loan_agent_apply_all row. The row shows the
 * compensation id, account and apply dates, formatted amount and count. The cancel and submit
 * buttons report taps through the adapter's child-click listener. The list passed to the
 * constructor becomes the adapter's data.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.util.TextUtil;

import java.util.List;

/**
 * 全部的适配器
 */

public class LoanAgentApplyAllAdapter extends BaseQuickAdapter<LoanAgentDetailBean.DataBean, BaseViewHolder> {
    public LoanAgentApplyAllAdapter(@Nullable List<LoanAgentDetailBean.DataBean> data) {
        super(R.layout.item_loan_agent_apply_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanAgentDetailBean.DataBean dataBean) {
        // The compensation id is inserted into the string_loan_detail_order_id format resource.
        helper.setText(R.id.tv_order_id, String.format(EmployeeApp.getContext().getResources().getString(R.string.string_loan_detail_order_id), dataBean.getCompensationId()));
        helper.setText(R.id.tv_order_time, dataBean.getAccDate());
        helper.setText(R.id.tv_add_time, dataBean.getApplyDate());
        // The amount is formatted with TextUtil.moneyFormat before display.
        helper.setText(R.id.tv_add_money, TextUtil.moneyFormat(dataBean.getCompensationMoney()));
        helper.setText(R.id.tv_add_num, dataBean.getCompensationCount());

        // What cancel and submit do is left to the hosting screen, through the child-click
        // listener.
        helper.addOnClickListener(R.id.button_cancle);
        helper.addOnClickListener(R.id.button_submit);
    }
}
