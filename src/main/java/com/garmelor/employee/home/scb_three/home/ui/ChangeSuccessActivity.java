/*
 * Activity for activity_change_success that sets no title of its own and hands all of its content
 * to one ChangeSuccessSection built with this activity.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.ChangeSuccessSection;

public class ChangeSuccessActivity extends BaseActivity {

    @Override
    protected void addSections() {

        addSection(new ChangeSuccessSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_success;
    }
}
