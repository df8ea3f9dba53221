/*
 * Activity for activity_loan_agent_customer_history that shows a fixed Chinese title with a black
 * search icon and leaves the list to LoanAgentCustomerBackHistorySection. A tap on the right icon
 * opens LoanAgentCustomerBackSearchActivity, so searching happens on a separate screen, not in
 * this list.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentCustomerBackHistorySection;

// 代偿-客户回款记录列表
public class LoanAgentCustomerBackHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle("客户回款记录");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

    }

    @Override
    public void onRightLayoutClick() {
        super.onRightLayoutClick();
        // The base right-click handler runs first; then the search screen is started with an
        // explicit intent that carries no extras.
        startActivity(new Intent(this, LoanAgentCustomerBackSearchActivity.class));
    }

    @Override
    protected void addSections() {
        addSection(new LoanAgentCustomerBackHistorySection(this));

    }

    /**
     * Static entry point that starts this activity from the given context with a plain explicit
     * intent and no extras.
     */
    public static void startLoanAgentCustomerBackHistoryActivity(Context context) {
        context.startActivity(new Intent(context, LoanAgentCustomerBackHistoryActivity.class));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_customer_history;
    }

}
