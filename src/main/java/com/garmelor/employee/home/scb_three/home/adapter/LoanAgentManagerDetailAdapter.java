/*
 * Renders ItemLoanAgentSelector rows into item_loan_agent_manager_detail, filling six views with
 * the six string templates and getters that the customer-list adapter uses. BaseQuickAdapter calls
 * convert for each row it binds. Resource strings are fetched again from EmployeeApp's context on
 * every bind.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.List;

public class LoanAgentManagerDetailAdapter extends BaseQuickAdapter<ItemLoanAgentSelector,BaseViewHolder> {

    /**
     * A null list is accepted; BaseQuickAdapter then starts with an empty list and shows no rows.
     */
    public LoanAgentManagerDetailAdapter(@Nullable List<ItemLoanAgentSelector> data) {
        super(R.layout.item_loan_agent_manager_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemLoanAgentSelector item) {
        // Each call writes a different view, so the order of the chained calls does not matter.
        // Formatting every field on every bind lets one row view be reused for any item without
        // leftover text.
        helper.setText(R.id.tv_name,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_name),item.getMemberName()))
        .setText(R.id.tv_money,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_money),item.getRepayCompensationAmt()))
        .setText(R.id.tv_date,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_date),item.getOverDueDay()))
        .setText(R.id.tv_phone,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_phone),item.getMemberMobile()))
        .setText(R.id.tv_status,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_status),item.getProductName()))
        .setText(R.id.tv_time,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_times),item.getLatelyPeriod()));
    }
}
