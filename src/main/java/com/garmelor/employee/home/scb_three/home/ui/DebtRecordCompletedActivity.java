/*
 * Activity for activity_debt_record_completed, titled with the order_detail string, which
 * DebtRecordInputActivity uses too; its content comes from one DebtRecordCompletedSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtRecordCompletedSection;

public class DebtRecordCompletedActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle(getString(R.string.order_detail));
        addSection(new DebtRecordCompletedSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_record_completed;
    }
}
