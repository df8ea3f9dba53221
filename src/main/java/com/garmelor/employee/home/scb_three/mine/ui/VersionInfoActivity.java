/*
 * Shows the version screen: activity_version_info as content, with a title and one
 * VersionInfoSection hosted by this activity.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.section.VersionInfoSection;

/**
 * 版本信息页面
 */
public class VersionInfoActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void addSections() {
        setTitle("版本信息");
        addSection(new VersionInfoSection(this));
    }
}
