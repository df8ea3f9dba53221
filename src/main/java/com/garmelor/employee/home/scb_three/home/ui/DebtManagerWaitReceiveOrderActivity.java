/*
 * Activity for activity_debt_manager_wait_receive_order with a fixed Chinese title; all of its
 * content comes from one DebtManagerWaitReceiveOrderSection built with this activity.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerWaitReceiveOrderSection;

public class DebtManagerWaitReceiveOrderActivity extends BaseActivity {
    @Override
    protected void addSections() {
        setTitle("待我接单");
        addSection(new DebtManagerWaitReceiveOrderSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_manager_wait_receive_order;
    }
}
