/*
 * Shows filter entries as rows of colored text. A row's icon is hidden when its color equals the
 * color_313131 resource and shown for any other color.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.R;
import com.garmelor.model.home.FilterEntity;

public class TaskFilterAdapter extends BaseQuickAdapter<FilterEntity, BaseViewHolder> {
    public TaskFilterAdapter() {
        // Passing null data leaves the adapter empty until entries are set.
        super(R.layout.item_task_filter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterEntity item) {
        helper.setText(R.id.tv_tip, item.name);
        helper.setTextColor(R.id.tv_tip, item.color);
        helper.getView(R.id.iv_icon).setVisibility(item.color == BaseApp.getContext().getResources().getColor(R.color.color_313131) ? View.GONE : View.VISIBLE);
    }

}
