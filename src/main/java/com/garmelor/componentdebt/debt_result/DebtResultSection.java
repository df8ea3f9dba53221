/*
 * Shows one order state's debt results as a paged list that supports pull-to-refresh and
 * load-more. initViews creates the adapter, and initEvents registers the refresh, load-more and
 * row-click listeners, then starts the first load. refresh sets pageIndex and asks the presenter
 * for that page. The presenter answers through onSuccess or onFailure, and the loadMore flag it
 * echoes back decides whether rows are replaced or appended. Load-more is switched off while a
 * request is in flight and switched back on in either callback, so pageIndex and listTotal are
 * only changed by one request at a time.
 */
package com.garmelor.componentdebt.debt_result;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.DebtResultBean;
import com.garmelor.model.util.PageUtil;

public class DebtResultSection extends BaseSection<DebtResultPresenter> implements DebtResultView {

    /**
     * Rows per page, used both in each request and in the more-pages check.
     */
    private static final int PAGE_SIZE = 6;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DebtResultAdapter mDebtResultAdapter;

    /**
     * One-based page number, advanced before a load-more request and rolled back if that request
     * fails.
     */
    private int pageIndex = 1;

    /**
     * Total row count reported by the last successful response, compared against loaded rows to
     * decide when paging stops.
     */
    private int listTotal;

    private int orderState;

    public DebtResultSection(Object target, int orderState) {
        super(target);
        this.orderState = orderState;
    }

    @Override
    public DebtResultPresenter onCreatePresenter() {
        return new DebtResultPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDebtResultAdapter = new DebtResultAdapter(getContext());
        mDebtResultAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mDebtResultAdapter);
    }

    @Override
    protected void initEvents() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(false);
            }
        });
        mDebtResultAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mDebtResultAdapter.setEnableLoadMore(true);
        mDebtResultAdapter.setPreLoadNumber(2);
        mDebtResultAdapter.bindToRecyclerView(mRecyclerView);
        mDebtResultAdapter.disableLoadMoreIfNotFullPage();
        mDebtResultAdapter.openLoadAnimation(4);
        mDebtResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with 6 rows loaded and a total of 6, paging ends here without
                // sending any request.
                if (mDebtResultAdapter.getData().size() >= listTotal) {
                    mDebtResultAdapter.loadMoreEnd();
                } else {
                    refresh(true);
                }
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DebtResultDetailActivity.class);
                // The tapped row's orderCode and taskType are the only data handed to the detail
                // screen.
                intent.putExtra("orderCode", mDebtResultAdapter.getItem(position).orderCode);
                intent.putExtra("taskType", mDebtResultAdapter.getItem(position).taskType);
                startActivity(intent);
            }
        });
        // Setting the spinner in code does not fire onRefresh, so the first load is started
        // explicitly on the next line.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh(false);
    }

    private void refresh(boolean loadMore) {
        // Blocks further load-more triggers until onSuccess or onFailure turns load-more back on.
        mDebtResultAdapter.setEnableLoadMore(false);
        if (!loadMore) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        showLoading();
        // The loadMore flag travels with the request and comes back in the callback, so the
        // callback knows which path started it.
        mPresenter.debtResultList("XM201803220028", pageIndex, PAGE_SIZE,orderState, loadMore);
    }


    @Override
    public void onSuccess(DebtResultBean bean, boolean loadMore) {
        // count arrives as a string, and Integer.valueOf throws NumberFormatException if it is not
        // numeric.
        listTotal = Integer.valueOf(bean.count);
        if (listTotal <= 0) {
            mDebtResultAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        }

        hideLoading();
        if (!loadMore) {
            mDebtResultAdapter.setNewData(bean.data);
        } else {
            // pageIndex was already advanced for this request, so pageIndex - 1 is the number of
            // pages loaded before this response.
            if (PageUtil.hasMorePage(listTotal, PAGE_SIZE, pageIndex - 1)) {
                mDebtResultAdapter.addData(bean.data);
                mDebtResultAdapter.loadMoreComplete();
            } else {
                // loadMore is true on this branch, so false is passed.
                mDebtResultAdapter.loadMoreEnd(!loadMore);
            }
        }
        mDebtResultAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String message, boolean loadMore) {
        Toasty.normal(getContext(), message);
        hideLoading();
        if (loadMore) {
            // Rolls back the increment so the next load-more asks for the same page again.
            pageIndex--;
            mDebtResultAdapter.loadMoreFail();
            mDebtResultAdapter.setEnableLoadMore(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            mDebtResultAdapter.setEnableLoadMore(true);
        }
    }
}
