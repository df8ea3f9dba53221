/*
 * Storage-in application screen: one StorageInInputSection supplies the content. The title comes
 * from the storage_in string resource and is set in onCreate once the base activity has run its
 * own creation.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageInInputSection;

/**
 * TODO:入库申请
 */
public class StorageInInputActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.storage_in));
    }

    @Override
    protected void addSections() {
        StorageInInputSection section = new StorageInInputSection(this);
        addSection(section);
    }
}
