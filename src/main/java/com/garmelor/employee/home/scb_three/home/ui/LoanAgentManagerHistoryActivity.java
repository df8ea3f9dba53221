/*
 * History list for compensation management. onCreate sets the layout, the title and a search icon
 * in the right slot of the title bar. The content comes from one LoanAgentManagerHistorySection.
 * Tapping the icon opens LoanAgentManagerHistorySearchActivity rather than searching on this
 * screen.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentManagerHistorySection;

public class LoanAgentManagerHistoryActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_manager_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("代偿管理");
        // Empty text with the search icon makes the icon alone the right-hand action, and
        // onRightLayoutClick handles its taps.
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
    }

    @Override
    protected void addSections() {
        LoanAgentManagerHistorySection mSection = new LoanAgentManagerHistorySection(this);
        addSection(mSection);
    }

    @Override
    public void onRightLayoutClick() {
        // Opens the separate search screen with a plain intent, passing it no search state.
        startActivity(new Intent(LoanAgentManagerHistoryActivity.this, LoanAgentManagerHistorySearchActivity.class));

    }

    public static void startLoanAgentManagerHistoryActivity(Context context) {
        Intent mIntent = new Intent(context, LoanAgentManagerHistoryActivity.class);
        context.startActivity(mIntent);
    }
}
