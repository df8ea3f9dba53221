/*
 * Activity for activity_debt_manager with a fixed Chinese title that stacks two sections built
 * with this activity: DebtManagerTopSection is added first, then DebtManagerTaskDueSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerTaskDueSection;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerTopSection;

public class DebtManagerActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle("催收管理");
        addSection(new DebtManagerTopSection(this));
        addSection(new DebtManagerTaskDueSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_manager;
    }
}
