/*
 * Detail view for a storage-out application, hosting one StorageOutDetailSection. It uses the same
 * fixed title text as the storage-out application screen and sets it after the base onCreate.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageOutDetailSection;

/**
 * TODO:出库申请   详情
 */
public class StorageOutDetailActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_out_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("出库申请");
    }

    @Override
    protected void addSections() {
        StorageOutDetailSection section = new StorageOutDetailSection(this);
        addSection(section);

    }
}
