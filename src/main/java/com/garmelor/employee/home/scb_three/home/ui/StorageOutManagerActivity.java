/*
 * Approval list for storage-out ("2") or storage-in ("1") requests, where the type from
 * "StorageType_key" chooses the title. The white search icon on the right opens
 * StorageInHistorySearchActivity with that type and source "4".
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageOutManagerSection;

/**
 * TODO:车库管理  --  出库/入库审批
 */
public class StorageOutManagerActivity extends BaseActivity {
    String mStorageType;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_out_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStorageType = getIntent().getStringExtra("StorageType_key");
        // Checks "2" first, the reverse of the other storage screens. The extra must be present,
        // and other values set no title.
        if(mStorageType.equals("2")){
            setTitle("出库审批");
        } else if(mStorageType.equals("1")){
            setTitle("入库审批");
        }
        setRightText("", false, true, R.mipmap.ic_search_white, 0);
    }

    @Override
    public void onRightLayoutClick() {
        super.onRightLayoutClick();
        StorageInHistorySearchActivity.startStorageInHistorySearchActivity(this, mStorageType, "4");
    }

    @Override
    protected void addSections() {
        StorageOutManagerSection section = new StorageOutManagerSection(this);
        addSection(section);
    }
}
