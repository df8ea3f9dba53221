/*
 * Compensation management screen. It sets its layout, its title and a dark action bar colour, and
 * takes its content from one LoanAgentManagerSection added in addSections.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentManagerSection;

public class LoanAgentManagerActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("代偿管理");
        // Recolours the bar after super.onCreate, using the color_1b1b1b resource through the
        // theme-less getColor call.
        getMyActionBar().setBackgroundColor(getResources().getColor(R.color.color_1b1b1b));
    }

    @Override
    protected void addSections() {
        LoanAgentManagerSection mSection = new LoanAgentManagerSection(this);
        addSection(mSection);
    }

    /**
     * Starts the screen with a bare intent, so the caller passes no data to this screen.
     */
    public static void startLoanAgentManagerActivity(Context context) {
        Intent mIntent = new Intent(context, LoanAgentManagerActivity.class);
        context.startActivity(mIntent);
    }
}
