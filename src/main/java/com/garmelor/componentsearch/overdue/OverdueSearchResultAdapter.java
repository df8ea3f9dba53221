/*
 * Binds each OverdueEntity.Data row to its layout as plain text fields. The left tab is formatted
 * from the collection_record string with the record count, and the right tab gets a fixed label.
 * Both tabs are registered as child click targets, so their taps reach
 * OverdueSearchResultSetion.onItemChildClicked, where the left tab opens collection records and
 * the right tab applies for collection.
 */
package com.garmelor.componentsearch.overdue;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.componentsearch.R;
import com.garmelor.model.overdue.OverdueEntity;

import java.util.List;

public class OverdueSearchResultAdapter extends BaseQuickAdapter<OverdueEntity.Data,BaseViewHolder> {

    public OverdueSearchResultAdapter(int layoutResId, @Nullable List<OverdueEntity.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverdueEntity.Data item) {
        helper.setText(R.id.tv_project_no, item.projectNo);
        helper.setText(R.id.tv_status, item.status);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_mobile, item.mobile);
        helper.setText(R.id.tv_product, item.product);
        helper.setText(R.id.tv_period, item.period);
        helper.setText(R.id.tv_overdue_period, item.overduePeriod);
        helper.setText(R.id.tv_overdue_sum, item.overdueSum);
        helper.setText(R.id.tv_date, item.date);
        // The record value is passed as a format argument, so the string resource decides how the
        // count appears.
        helper.setText(R.id.tv_bottom_tab_left, BaseApp.getContext().getString(R.string.collection_record, item.record));
        helper.setText(R.id.tv_bottom_tab_right, "申请催收");
        // Without these registrations the child click callback would never fire for either tab.
        helper.addOnClickListener(R.id.tv_bottom_tab_left);
        helper.addOnClickListener(R.id.tv_bottom_tab_right);
    }
}
