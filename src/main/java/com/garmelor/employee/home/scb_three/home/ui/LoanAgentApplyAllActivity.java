/*
 * Activity for activity_loan_agent_apply_all that sets a fixed Chinese title in onCreate and
 * leaves the list to one LoanAgentApplyAllSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentApplyAllSection;

// 代偿-所有申请列表
public class LoanAgentApplyAllActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("代偿记录");

    }


    @Override
    protected void addSections() {
        addSection(new LoanAgentApplyAllSection(this));

    }

    /**
     * Static entry point that starts this activity from the given context with an explicit intent
     * and no extras.
     */
    public static void startLoanAgentApplyAllActivity(Context context) {
        context.startActivity(new Intent(context, LoanAgentApplyAllActivity.class));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_apply_all;
    }

}
