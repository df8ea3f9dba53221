/*
 * Form screen for filling in a storage-out slip. StorageOutInputSection holds the form, and the
 * activity only supplies the activity_storage_out_input layout and a fixed title set after the
 * base onCreate.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;
import android.view.View;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageOutInputSection;

/**
 * TODO:输入出库单
 */
public class StorageOutInputActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_out_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("填写出库单");
    }

    @Override
    protected void addSections() {
        StorageOutInputSection section = new StorageOutInputSection(this);
        addSection(section);
    }
}
