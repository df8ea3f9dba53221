/*
 * Storage-out application screen: one StorageOutSection provides the content under a fixed title.
 * The title is set in onCreate after the base activity has run its own creation steps.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageOutSection;

/**
 * TODO:出库申请
 */
public class StorageOutActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("出库申请");
    }

    @Override
    protected void addSections() {
        StorageOutSection section = new StorageOutSection(this);
        addSection(section);
    }
}
