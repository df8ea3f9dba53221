/*
 * Activity that inflates activity_change_psd, sets a title of a single space, and hands all of its
 * content to one ChangePsdSection built with this activity.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.ChangePsdSection;

public class ChangePsdActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle(" ");
        addSection(new ChangePsdSection(this));

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_psd;
    }
}
