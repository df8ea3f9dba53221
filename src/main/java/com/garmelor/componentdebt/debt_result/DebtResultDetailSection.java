/*
 * Section that lists an order's audit history. initViews sets up a vertical list with a
 * DebtResultDetailAdapter, and initEvents calls refresh, which shows loading and asks the
 * presenter for the orderCode's history. onSuccess fills the list or adds the empty layout;
 * onFailure shows the message as a toast.
 */
package com.garmelor.componentdebt.debt_result;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.DebtResultDetailBean;

/**
 * 功能描述：催收结果详情列表
 */

public class DebtResultDetailSection extends BaseSection<DebtResultDetailPresenter> implements DebtResultDetailView {
    private RecyclerView mRecyclerView;
    private String mOrderCode;
    private DebtResultDetailAdapter mDetailAdapter;
    /**
     * Holds the server count at first, then the number of bound items after each load.
     */
    private int listTotal;
    private String mTaskType;

    public DebtResultDetailSection(Object host,String orderCode ,String taskType) {
        super(host);
        mOrderCode = orderCode;
        mTaskType = taskType;
    }

    @Override
    public DebtResultDetailPresenter onCreatePresenter() {
        return new DebtResultDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mDetailAdapter = new DebtResultDetailAdapter(getContext(),mTaskType);
        mDetailAdapter.openLoadAnimation(4);
        mDetailAdapter.setEnableLoadMore(true);
        mDetailAdapter.bindToRecyclerView(mRecyclerView);
        // Placed after bindToRecyclerView so the adapter has a RecyclerView to check against.
        mDetailAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(mDetailAdapter);
    }

    @Override
    protected void initEvents() {
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Load-more is switched off while the full list is fetched.
        mDetailAdapter.setEnableLoadMore(false);
        showLoading();
        mPresenter.debtResultDetailList(mOrderCode);
    }


    @Override
    public void onSuccess(DebtResultDetailBean response) {
        // count arrives as a string and must parse as an integer.
        listTotal = Integer.valueOf(response.count);

        // The empty layout is set only when the count is zero or less; the list data is still
        // replaced below.
        if (listTotal <= 0) {
            mDetailAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        }
        hideLoading();
        mDetailAdapter.setNewData(response.data.historyVOList);
        listTotal = mDetailAdapter.getData().size();
    }

    @Override
    public void onFailure(String msg) {
        Toasty.normal(getContext(), msg);
        hideLoading();
    }
}
