/*
 * Screen for the "more" page: it uses activity_more and leaves its behaviour to one MoreSection
 * added through the base activity's section hook.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.section.MoreSection;

/**
 * 文件描述：更多页面
 */
public class MoreActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_more;
    }

    @Override
    protected void addSections() {

        addSection(new MoreSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set here, after super.onCreate has run, rather than inside addSections as
        // the other screens do.
        setTitle("更多");
    }
}
