/*
 * Binds each OverdueEntity.Data item to one row. It copies the entity's text fields into the row's
 * views, formats the record value into the left bottom tab, and registers both bottom tabs as
 * child-click targets so the presenter's item-child listener receives their taps.
 */
package com.garmelor.componentoverdue.overdue_list;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.componentoverdue.R;
import com.garmelor.model.overdue.OverdueEntity;

import java.util.List;

public class OverdueListAdapter extends BaseQuickAdapter<OverdueEntity.Data,BaseViewHolder>{



    /**
     * layoutResId is the row layout (the presenter passes item_overdue), and data is the list the
     * rows are drawn from.
     */
    public OverdueListAdapter(int layoutResId, @Nullable List<OverdueEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverdueEntity.Data data) {
        helper.setText(R.id.tv_project_no, data.projectNo);
        helper.setText(R.id.tv_status, data.status);
        helper.setText(R.id.tv_name, data.name);
        helper.setText(R.id.tv_mobile, data.mobile);
        helper.setText(R.id.tv_product, data.product);
        helper.setText(R.id.tv_period, data.period);
        helper.setText(R.id.tv_overdue_period, data.overduePeriod);
        helper.setText(R.id.tv_overdue_sum, data.overdueSum);
        helper.setText(R.id.tv_date, data.date);
        // The record value fills the debt_result format string. The presenter also parses record
        // to decide whether tapping this tab does anything.
        helper.setText(R.id.tv_bottom_tab_left, BaseApp.getContext().getString(R.string.debt_result,data.record));
        helper.setText(R.id.tv_bottom_tab_right, "申请催收");



        // Without these registrations the OnItemChildClickListener set in the presenter would
        // never fire for the two tabs.
        helper.addOnClickListener(R.id.tv_bottom_tab_left);
        helper.addOnClickListener(R.id.tv_bottom_tab_right);


    }
}
