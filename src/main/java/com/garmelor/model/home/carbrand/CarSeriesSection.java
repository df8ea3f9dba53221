/*
 * Logic for the series list screen. On start it reads brandNo from the launching intent, asks
 * CarSeriesPresenter for that brand's series and shows them flattened in a single list. Tapping a
 * row opens CarsModelActivity for a result with the series number, reusing the incoming intent so
 * earlier extras go along. The success and failure callbacks both hide the loading indicator, and
 * an empty result also installs an empty-state view.
 */
package com.garmelor.model.home.carbrand;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.model.R;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesSection extends BaseSection<CarSeriesPresenter> implements CarSeriesView {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CarSeriesActivity mSource;
    private RecyclerView mRecyclerView;

    /**
     * Parsed from the response count on each success; used only to decide whether to show the
     * empty view.
     */
    private int listTotal;
    private CarSeriesAdapter mCarSeriesAdapter;

    public CarSeriesSection(Object object) {
        super(object);
        this.mSource = (CarSeriesActivity) object;
    }

    @Override
    public CarSeriesPresenter onCreatePresenter() {
        return new CarSeriesPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        // Swipe-to-refresh is disabled just below, so the colour and refreshing flag only set a
        // quiet starting state.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0x39, 0x84, 0xff));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mCarSeriesAdapter = new CarSeriesAdapter(getContext());
        mCarSeriesAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mCarSeriesAdapter);
    }

    @Override
    protected void initEvents() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));//添加分割线
        // Load-more stays off because the whole series list comes in one response.
        mCarSeriesAdapter.setEnableLoadMore(false);
        mCarSeriesAdapter.bindToRecyclerView(mRecyclerView);
        // Called after bindToRecyclerView so the adapter has a RecyclerView to check.
        mCarSeriesAdapter.disableLoadMoreIfNotFullPage();
        mCarSeriesAdapter.openLoadAnimation(4);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the launching intent, so its extras, including brandNo, go on together
                // with seriesNo.
                Intent intent = getIntent();
                intent.setClass(mSource, CarsModelActivity.class);
                intent.putExtra("seriesNo", mCarSeriesAdapter.getItem(position).seriesNo);
                // Request 0x02 is the one that CarSeriesActivity.onActivityResult passes upward on
                // RESULT_OK.
                startActivityForResult(intent, 0x02);
            }
        });
        mCarSeriesAdapter.setEnableLoadMore(false);
        // The first load runs once the listeners are in place.
        refresh();
    }

    private void refresh() {
        showLoading();
        mPresenter.getCarsSeries(getIntent().getStringExtra("brandNo"));
    }

    @Override
    public void onSuccess(CarSeriesBean response) {
        listTotal = Integer.valueOf(response.count);
        hideLoading();
        // A count of 0 or less, for example "0", installs the empty-state view before the data is
        // set.
        if (listTotal <= 0) {
            View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
            mCarSeriesAdapter.setEmptyView(emptyView);
        }
        // setNewData replaces the previous list; dealDatas returns null when there are no groups.
        mCarSeriesAdapter.setNewData(dealDatas(response));

    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        Toasty.normal(getContext(), msg);
    }

    /**
     * Concatenates each group's entries in order, keeping same-group items next to each other as
     * CarSeriesAdapter's heading logic expects. It returns null, not an empty list, when the bean,
     * its data or resultList is missing or empty. Example: groups [X: s1, s2] and [Y: s3] give
     * [s1, s2, s3].
     */
    private List<CarSeriesBean.DataBean.ResultListBean.GroupListBean> dealDatas(CarSeriesBean carSeriesBean) {
        List<CarSeriesBean.DataBean.ResultListBean.GroupListBean> list = new ArrayList<>();
        if (null == carSeriesBean || null == carSeriesBean.data || null == carSeriesBean.data.resultList || carSeriesBean.data.resultList.size() <= 0) {
            return null;
        }
        for (CarSeriesBean.DataBean.ResultListBean rel: carSeriesBean.data.resultList
             ) {
            for (CarSeriesBean.DataBean.ResultListBean.GroupListBean gL : rel.groupList
                    ) {
                list.add(gL);
            }
        }

        return list;
    }


}
