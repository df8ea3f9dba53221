/*
 * Binds each workbench entry to one cell, using a layout and an initial list supplied by the
 * caller.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.WorkbenckEntity;

import java.util.List;

public class WorkbenchAdapter extends BaseQuickAdapter<WorkbenckEntity, BaseViewHolder> {

    public WorkbenchAdapter(int layoutResId, @Nullable List<WorkbenckEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkbenckEntity item) {
        // getImgs is passed as a drawable resource id, so it must hold a valid R reference rather
        // than a path or URL.
        holder.setImageResource(R.id.img_work_title, item.getImgs());
        holder.setText(R.id.txt_work_msg, item.getName());
    }
}
