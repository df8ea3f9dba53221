/*
 * Garage management screen with the activity_storage_manager layout. It sets a fixed title after
 * the base onCreate and hosts a single StorageManagerSection, which holds all the content and
 * actions.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageManagerSection;

/**
 * TODO:车库管理
 */
public class StorageManagerActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车库管理");
    }

    @Override
    protected void addSections() {
        StorageManagerSection section = new StorageManagerSection(this);
        addSection(section);
    }
}
