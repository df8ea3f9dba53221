/*
 * Activity for activity_check_msg_code whose title is a single space and whose content comes
 * entirely from one CheckMsgCodeSection given this activity.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.CheckMsgCodeSection;

public class CheckMsgCodeActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle(" ");
        addSection(new CheckMsgCodeSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_check_msg_code;
    }
}
