/*
 * Lists storage sites with address, total spaces, used, remaining and disabled counts, and a
 * change button. Each value is formatted into its string resource, and taps on the change button
 * are reported through the base adapter's child-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.storageInOut.StorageManagerBean;

import java.util.List;

/**
 * 入库管理列表
 */

public class StorageManagerAdapter extends BaseQuickAdapter<StorageManagerBean.Data, BaseViewHolder> {


    public StorageManagerAdapter(Context context, @Nullable List<StorageManagerBean.Data> data) {
        // The base adapter starts with a null list, so data goes in later through the base class's
        // data methods.
        super(R.layout.item_storage_manager, null);
        // There is no mContext field in this class; this sets the inherited one that convert uses
        // for the string resources.
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, StorageManagerBean.Data item) {
        // The address and the four counts are each placed into their own string resource as they
        // are.
        helper.setText(R.id.tv_address, String.format(mContext.getString(R.string.storage_manager_address), item.getStorageAddress()));
        helper.setText(R.id.tv_total, String.format(mContext.getString(R.string.storage_manager_total), item.getParkingNum()));
        helper.setText(R.id.tv_used, String.format(mContext.getString(R.string.storage_manager_used), item.getUseNum()));
        helper.setText(R.id.tv_remain, String.format(mContext.getString(R.string.storage_manager_remain), item.getRemainPark()));
        helper.setText(R.id.tv_bad, String.format(mContext.getString(R.string.storage_manager_bad), item.getDisableNum()));
        // Only the change button is registered, and the host gets the position to find the site.
        helper.addOnClickListener(R.id.tv_change);
    }


}
