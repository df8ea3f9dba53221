/*
 * Screen for downloading a storage-out slip. StorageOutSuccessSection does the work, and the
 * activity only supplies the layout and a fixed title set after the base onCreate.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageOutSuccessSection;

/**
 * TODO:下载出库单UI
 */
public class StorageOutSuccessActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_out_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载出库单");
    }

    @Override
    protected void addSections() {
        StorageOutSuccessSection section = new StorageOutSuccessSection(this);
        addSection(section);
    }
}
