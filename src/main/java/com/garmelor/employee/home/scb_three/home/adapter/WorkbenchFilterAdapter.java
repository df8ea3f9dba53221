/*
 * Lists workbench filter options by name only; the caller supplies both the row layout and the
 * initial list, which may be null.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.WorkbenchFilterEntity;

import java.util.List;

public class WorkbenchFilterAdapter extends BaseQuickAdapter<WorkbenchFilterEntity, BaseViewHolder> {

    public WorkbenchFilterAdapter(int layoutResId, @Nullable List<WorkbenchFilterEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkbenchFilterEntity item) {
        // Only the name is bound, so no other field of the entity appears in the row.
        holder.setText(R.id.txt_rcv_filter_title, item.getName());
    }
}
