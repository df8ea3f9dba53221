/*
 * Builds the top filter bar of a task list from three label and arrow pairs (type, time, status),
 * which are handed to the presenter's initTab. The presenter reports each filter change through an
 * Action3 callback, and this section passes that on to whichever listener was registered through
 * onFilterListener. The listener may be set before or after initViews, because it is looked up
 * only when a filter fires.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.widget.ImageView;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.MyTaskTopPresenter;
import com.garmelor.model.home.FilterEntity;
import com.garmelor.model.home.TimeFilterEntity;

import rx.functions.Action3;

public class MyTaskTopSection extends BaseSection<MyTaskTopPresenter> implements IController.IView {

    /**
     * External filter listener; it stays null until onFilterListener is called.
     */
    private Action3<FilterEntity, TimeFilterEntity, FilterEntity> onFilter;

    public MyTaskTopSection(Object holder) {
        super(holder);
    }

    @Override
    public MyTaskTopPresenter onCreatePresenter() {
        return new MyTaskTopPresenter(this);
    }

    @Override
    protected void initViews() {
        TextView tvFilterType = findView(R.id.tv_filter_type);
        TextView tvFilterTime = findView(R.id.tv_filter_time);
        TextView tvFilterStatus = findView(R.id.tv_filter_status);
        ImageView ivFilterType = findView(R.id.iv_filter_type);
        ImageView ivFilterTime = findView(R.id.iv_filter_time);
        ImageView ivFilterStatus = findView(R.id.iv_filter_status);
        // initTab returns an object that accepts the filter callback, so the wiring is done in one
        // chained call.
        mPresenter.initTab(tvFilterType, tvFilterTime, tvFilterStatus, ivFilterType, ivFilterTime, ivFilterStatus).onFilter(new Action3<FilterEntity, TimeFilterEntity, FilterEntity>() {
            @Override
            public void call(FilterEntity typeFilterEntity, TimeFilterEntity timeFilterEntity, FilterEntity statusFilterEntity) {
                // Filter changes that happen before any listener is registered are dropped.
                if (onFilter != null) {
                    onFilter.call(typeFilterEntity, timeFilterEntity, statusFilterEntity);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; only the most recent one receives filter changes.
     */
    public void onFilterListener(Action3<FilterEntity, TimeFilterEntity, FilterEntity> onFilter) {
        this.onFilter = onFilter;
    }


    @Override
    protected void initEvents() {
    }


}
