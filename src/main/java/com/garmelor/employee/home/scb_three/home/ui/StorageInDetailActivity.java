/*
 * Storage-in detail screen hosting one StorageInDetailSection with the activity_storage_in_detail
 * layout. Its fixed title is set in onCreate after the base setup has run.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageInDetailSection;

/**
 * TODO: 入库详情
 */
public class StorageInDetailActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_in_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("详情");
    }

    @Override
    protected void addSections() {
        StorageInDetailSection section = new StorageInDetailSection(this);
        addSection(section);
    }
}
