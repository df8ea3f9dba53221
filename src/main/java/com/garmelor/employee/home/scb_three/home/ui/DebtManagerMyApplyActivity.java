/*
 * Activity for activity_debt_manager_my_apply with a fixed Chinese title; one
 * DebtManagerMyApplySection built with this activity supplies all of its content.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerMyApplySection;

public class DebtManagerMyApplyActivity extends BaseActivity {
    @Override
    protected void addSections() {
        setTitle("我的申请");
        addSection(new DebtManagerMyApplySection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_manager_my_apply;
    }
}
