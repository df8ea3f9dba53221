/*
 * Shows mail-record history rows in a fixed layout. No item field is bound. Binding only registers
 * the detail button, so the host's child-click listener receives the tap together with the row
 * position.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.mailRecord.MainRecordHistoryBean;

import java.util.List;

public class MainRecordHistoryAdapter extends BaseQuickAdapter<MainRecordHistoryBean.Data, BaseViewHolder> {
    public MainRecordHistoryAdapter(@Nullable List<MainRecordHistoryBean.Data> data) {
        super(R.layout.item_loan_agent_manager_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainRecordHistoryBean.Data item) {
        // Only the position identifies the row, so the host has to look up the item itself.
        helper.addOnClickListener(R.id.button_detail);
    }
}
