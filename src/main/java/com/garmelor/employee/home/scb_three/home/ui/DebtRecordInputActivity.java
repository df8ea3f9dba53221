/*
 * Activity for activity_debt_record_input, titled with the order_detail string, whose content
 * comes entirely from one DebtRecordInputSection built with this activity.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtRecordInputSection;

public class DebtRecordInputActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle(getString(R.string.order_detail));
        addSection(new DebtRecordInputSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_record_input;
    }
}
