/*
 * Lists the car models of one series for the user to pick from, and returns the chosen one to the
 * calling screen. initViews builds the list and initEvents wires the click handler before it calls
 * refresh, which asks the presenter for models of the intent's "seriesNo". The presenter answers
 * through onSuccess or onFailure. onSuccess flattens the response's groups into one list for the
 * adapter. A tap puts the chosen entry on the intent under "car_id", sets RESULT_OK and finishes
 * the screen.
 */
package com.garmelor.model.home.carbrand;

import android.app.Activity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarsModelSection extends BaseSection<CarsModelPresenter> implements CarsModelView {
    /**
     * Parsed from the response's count string; it is used only to decide whether the empty-state
     * view is attached.
     */
    private int listTotal;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CarsModelAdapter mCarsModelAdapter;
    private CarsModelActivity mSource;
    /**
     * The source must be a CarsModelActivity, since the cast throws ClassCastException for any
     * other object.
     */
    public CarsModelSection(Object source) {
        super(source);
        mSource = (CarsModelActivity) source;
    }

    @Override
    public CarsModelPresenter onCreatePresenter() {
        return new CarsModelPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(57, 132, 255));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh is turned off, so the layout only shows the brand color and never starts
        // a reload by gesture.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);

        mCarsModelAdapter = new CarsModelAdapter(getContext());
        mCarsModelAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mCarsModelAdapter);
    }

    @Override
    protected void initEvents() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mCarsModelAdapter.setEnableLoadMore(false);
        mCarsModelAdapter.bindToRecyclerView(mRecyclerView);
        mCarsModelAdapter.disableLoadMoreIfNotFullPage();
        mCarsModelAdapter.openLoadAnimation(4);

        // getIntent returns the intent that started this screen, so its extras, including
        // "seriesNo", go back to the caller along with "car_id". The cast to Serializable makes
        // putExtra take its Serializable overload.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = getIntent();
                intent.putExtra("car_id", (Serializable) mCarsModelAdapter.getItem(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mCarsModelAdapter.setEnableLoadMore(false);
        // Runs last, after the adapter is bound and the click listener is set, so the data arrives
        // into a fully wired list.
        refresh();
    }

    private void refresh() {
        showLoading();
        mPresenter.getCarsModel(getIntent().getStringExtra("seriesNo"));
    }

    @Override
    public void onSuccess(CarsModelBean carsModelBean) {
        // count must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on null or on other text.
        listTotal = Integer.valueOf(carsModelBean.count);
        hideLoading();
        // The empty view is attached only when the count is zero or negative. The list is still
        // replaced on the next line in either case.
        if (listTotal <= 0) {
            mCarsModelAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        }
        mCarsModelAdapter.setNewData(dealDatas(carsModelBean));
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        Toasty.normal(getContext(), msg);
    }

    /**
     * Flattens every group of every result into one list and keeps their order. For example,
     * results holding 2 and 3 groups give 5 rows, the first result's groups first. Each groupList
     * must be non-null, or the inner loop throws NullPointerException.
     */
    private List<CarsModelBean.DataBean.ResultListBean.GroupListBean> dealDatas(CarsModelBean carsModelBean) {
        List<CarsModelBean.DataBean.ResultListBean.GroupListBean> datas = new ArrayList<>();
        if (carsModelBean != null && carsModelBean.data != null && carsModelBean.data.resultList != null && carsModelBean.data.resultList.size() > 0) {
            for (CarsModelBean.DataBean.ResultListBean resultListBean : carsModelBean.data.resultList) {
                for (CarsModelBean.DataBean.ResultListBean.GroupListBean carsBean : resultListBean.groupList) {
                    datas.add(carsBean);
                }
            }
            return datas;
        }
        // Reached when the bean, its data or its resultList is null, or when resultList is empty.
        return null;
    }
}
