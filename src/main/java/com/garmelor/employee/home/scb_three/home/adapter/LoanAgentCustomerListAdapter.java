/*
 * Binds each ItemLoanAgentSelector to one row of item_loan_agent_customer_list. Each row fills six
 * text views with the customer's name, amount, overdue days, mobile, product and period. Each
 * value is inserted into a string resource template with String.format. The templates are read
 * through the application context returned by EmployeeApp, so binding does not need an Activity.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.ArrayList;

public class LoanAgentCustomerListAdapter extends BaseQuickAdapter<ItemLoanAgentSelector,BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter, which renders one row per element and replaces a
     * null list with an empty one.
     */
    public LoanAgentCustomerListAdapter(@Nullable ArrayList<ItemLoanAgentSelector> data) {
        super(R.layout.item_loan_agent_customer_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemLoanAgentSelector item) {
        // Each call reads a template and substitutes one getter value, and each setText returns
        // the same helper so the calls chain. Under a %s placeholder a null getter value prints as
        // the text null. Every field is rewritten on each bind, so a recycled row never keeps
        // another item's text.
        helper.setText(R.id.tv_customer_name,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_name),item.getMemberName()))
        .setText(R.id.tv_customer_money,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_money),item.getRepayCompensationAmt()))
        .setText(R.id.tv_customer_date,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_date),item.getOverDueDay()))
        .setText(R.id.tv_customer_phone,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_phone),item.getMemberMobile()))
        .setText(R.id.tv_customer_object,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_status),item.getProductName()))
        .setText(R.id.tv_customer_time,String.format(EmployeeApp.getContext().getResources().getString(R.string.manage_detail_times),item.getLatelyPeriod()));
    }
}
