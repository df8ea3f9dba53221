/*
 * Entry screen for storage-in or storage-out applications, selected by the "StorageType_key"
 * extra. Type "1" or "2" picks both the title and a labelled right button. Clicking that button
 * opens StorageInOutHistoryActivity with the same type and source "3".
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageInOutSearchSection;

// 入库申请 / 出库申请
public class StorageInOutSearchActivity extends BaseActivity {
    /**
     * Must be set by the launching intent, because onCreate calls equals on it.
     */
    String mStorageType;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_in_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStorageType = getIntent().getStringExtra("StorageType_key");
        // The right button gets a label string next to the search icon, unlike the icon-only
        // buttons on the history screens.
        if (mStorageType.equals("1")) {
            setTitle(getString(R.string.storage_in_title));
            setRightText(getString(R.string.storage_in_right), false, false, R.mipmap.ic_search_black, 0);
        } else if (mStorageType.equals("2")) {
            setTitle(getString(R.string.storage_out_title));
            setRightText(getString(R.string.storage_out_right), false, false, R.mipmap.ic_search_black, 0);
        }
    }

    @Override
    public void onRightLayoutClick() {
        super.onRightLayoutClick();
        StorageInOutHistoryActivity.startStorageInOutHistoryActivity(this,mStorageType,"3");
    }

    @Override
    protected void addSections() {
        StorageInOutSearchSection section = new StorageInOutSearchSection(this);
        addSection(section);
    }

}
