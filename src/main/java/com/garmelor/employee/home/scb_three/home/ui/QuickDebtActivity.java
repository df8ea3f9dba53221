/*
 * Quick debt-collection screen: it sets a fixed title and hosts a single QuickDebtSection from the
 * workbench section package.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.QuickDebtSection;

/**
 * @description 快速催收
 */
public class QuickDebtActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_quick_debt;
    }

    @Override
    protected void addSections() {
        setTitle("快速催收");
        QuickDebtSection quickDebtSection = new QuickDebtSection(this);
        addSection(quickDebtSection);
    }
}
