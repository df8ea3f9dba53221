/*
 * History list for storage-in or storage-out records. The direction comes from the
 * "StorageType_key" extra ("1" in, "2" out) and is kept in mStorageType. The right title button,
 * shown as a white search icon, opens StorageInHistorySearchActivity with the same type and source
 * "3". The list itself comes from StorageInOutHistorySection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.StorageInOutHistorySection;

/**
 * TODO:入库查询  出库查询
 */
public class StorageInOutHistoryActivity extends BaseActivity {
    /**
     * Read in onCreate and forwarded on each search click, so the search screen gets the same
     * direction.
     */
    String mStorageType;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_storage_in_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1:入库  2:出库
        mStorageType = getIntent().getStringExtra("StorageType_key");
        // The extra must be present; other values set no title.
        if (mStorageType.equals("1")) {
            setTitle(getString(R.string.storage_in_history));
        } else if (mStorageType.equals("2")) {
            setTitle(getString(R.string.storage_out_history));
        }
        setRightText("", false, true, R.mipmap.ic_search_white, 0);
    }

    @Override
    public void onRightLayoutClick() {
        super.onRightLayoutClick();
        StorageInHistorySearchActivity.startStorageInHistorySearchActivity(this,mStorageType, "3");
    }

    @Override
    protected void addSections() {
        StorageInOutHistorySection section = new StorageInOutHistorySection(this);
        addSection(section);
    }

    /**
     * 入库/出库   历史
     *
     * @param activityStorageType 启动页面所用的 Context
     * @param storage_type        1:入库  2:出库
     * @param from                来源标识
     */
    public static void startStorageInOutHistoryActivity(Context activityStorageType, String storage_type, String from) {
        // Sets the same two extras that the search screen reads, so the type is passed through
        // unchanged.
        Intent mIntent = new Intent(activityStorageType, StorageInOutHistoryActivity.class);
        mIntent.putExtra("StorageType_key", storage_type);
        mIntent.putExtra("StorageType_from", from);
        activityStorageType.startActivity(mIntent);
    }
}
