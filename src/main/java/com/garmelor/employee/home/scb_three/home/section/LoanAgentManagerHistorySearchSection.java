/*
 * Searches the history list by free text and pages through the results. search copies the EditText
 * text into mSearchString, resets to page 1 and requests; nothing is requested before that unless
 * the user pulls to refresh. mPage is shared by search, pull to refresh, load more and the detail
 * result, and the presenter's success or fail callback decides whether to replace, append, end or
 * roll back. Opening a detail uses request code 1000, and a RESULT_OK from it reloads page 1 with
 * the last search text.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentManagerHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentManagerHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentManagerDetailActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerHistoryView;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;

import java.util.ArrayList;

public class LoanAgentManagerHistorySearchSection extends BaseSection<LoanAgentManagerHistoryPresenter>
        implements LoanAgentManagerHistoryView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter
        .OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoanAgentManagerHistoryAdapter mAdapter;
    /**
     * A 1-based page number; load more raises it before the request, and onRequestListDateFail
     * lowers it again.
     */
    private int mPage = 1;
    private int mPageLimit = 10;
    /**
     * Kept between requests so load more, pull to refresh and the reload after a detail all reuse
     * the last search text.
     */
    String mSearchString = "";
    private int mRequestCode = 1000;

    public LoanAgentManagerHistorySearchSection(Object target) {
        super(target);
    }

    @Override
    public LoanAgentManagerHistoryPresenter onCreatePresenter() {
        return new LoanAgentManagerHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void refresh() {
        // Numbers become strings by concatenation, e.g. page 2 with limit 10 sends "2" and "10";
        // the search text is the second argument and the status argument is empty.
        mPresenter.requestListDate("",mSearchString, "",mPage + "", mPageLimit + "");
    }

    @Override
    protected void initEvents() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                refresh();
            }
        });
        // initAdapter binds to mRecyclerView, so initViews must already have assigned it.
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new LoanAgentManagerHistoryAdapter(
                new ArrayList());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation(4);
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the response; a failure decrements it so that the
                // next load more asks for the same page.
                mPage++;
                refresh();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.openLoadAnimation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void search(EditText editText) {
        showLoading();
        // editText must be non-null; an empty field searches with an empty string.
        mSearchString = editText.getText().toString();
        mPage = 1;
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_detail:
                // The cast requires every adapter item to be a LoanAgentDetailBean.DataBean; the
                // detail screen gets that record and the shared request code.
                LoanAgentDetailBean.DataBean item = (LoanAgentDetailBean.DataBean) mAdapter.getData().get(position);
                LoanAgentManagerDetailActivity.startLoanAgentManagerDetailActivityForResult(((Activity) getContext
                                ()), item,
                        mRequestCode);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this request code reloads; it shows the refresh spinner and
        // restarts from page 1 with the same search text.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPage = 1;
            refresh();
        }
    }

    @Override
    public void onRequestListDateSuccess(LoanAgentDetailBean loanAgentHistoryBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        if (loanAgentHistoryBean.getData() != null && loanAgentHistoryBean.getData().size() > 0) {
            // Page 1 replaces the list, and later pages append to it.
            if (mPage == 1) {
                mAdapter.setNewData(loanAgentHistoryBean.getData());
            } else {
                mAdapter.addData(loanAgentHistoryBean.getData());
            }

            // count must parse as an int, or parseInt throws. With pages of 10 and count "25",
            // page 2 leaves 20 items, which is below 25, so load more stays open; page 3 adds 5,
            // reaching 25, so load more ends.
            if (mAdapter.getData().size() >= Integer.parseInt(loanAgentHistoryBean.count)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // Empty or null data clears the list on page 1; on a later page it ends load more.
            if (mPage == 1) {
                mAdapter.setNewData(new ArrayList());
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRequestListDateFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        Toasty.info(getContext(), msg);
        // A failed first page keeps the current items; only a failed later page is rolled back and
        // shown as a load-more failure.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }


}
