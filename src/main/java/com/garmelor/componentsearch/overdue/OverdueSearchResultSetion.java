/*
 * Shows overdue search results and turns taps on each row's two bottom tabs into debt navigation
 * through the presenter; taps on the row itself do nothing. setNewData unpacks OverdueEntity.data
 * into the adapter.
 */
package com.garmelor.componentsearch.overdue;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.componentsearch.R;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.overdue.OverdueEntity;

import java.util.List;

public class OverdueSearchResultSetion extends BaseSearchResultSection<OverdueEntity.Data,OverdueSearchResultAdapter> {
    public OverdueSearchResultSetion(Object container) {
        super(container);
    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        OverdueEntity.Data item = (OverdueEntity.Data) adapter.getData().get(position);
        if(view.getId() == R.id.tv_bottom_tab_left){
            // Only a non-empty, positive record count opens the collection records.
            // Integer.valueOf throws NumberFormatException for a non-numeric value, and "0" does
            // nothing.
            if(!TextUtils.isEmpty(item.record)&&Integer.valueOf(item.record)>0){
                ((OverdueSearchResultPresenter) mPresenter).goDebt("AOverdue");
            }
        }
        if(view.getId() == R.id.tv_bottom_tab_right){
            // A customer already in collection gets the warning dialog; otherwise the apply screen
            // opens directly.
            if(item.isDebting){
                ((OverdueSearchResultPresenter) mPresenter).showDialog();
            }else {
                ((OverdueSearchResultPresenter) mPresenter).goDebt("AOverdueApplyDebt");
            }

        }

    }

    @Override
    public OverdueSearchResultAdapter createAdapter(List<OverdueEntity.Data> dataList) {
        return new OverdueSearchResultAdapter(R.layout.item_overdue,dataList);
    }

    @Override
    protected void setNewData(Object data) {
        OverdueEntity overdueEntity = (OverdueEntity) data;
        // The data must be an OverdueEntity; its data list replaces the adapter contents.
        mAdapter.setNewData(overdueEntity.data);
    }

    @Override
    public IController.IPresenter onCreatePresenter() {
        return new OverdueSearchResultPresenter(this);
    }
}
