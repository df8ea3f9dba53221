/*
 * Shows the history list under three tabs, each mapped to a status code that is sent as the third
 * request argument. initEvents builds the tabs, shows loading and requests page 1 with status "6",
 * which belongs to the first tab. Tab changes, pull to refresh, load more and a RESULT_OK from the
 * detail screen all go through refresh with the shared mPage and mStatus. The presenter's success
 * or fail callback then replaces, appends, ends or rolls back the list.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentManagerHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentManagerHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentManagerDetailActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerHistoryView;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;

import java.util.ArrayList;

public class LoanAgentManagerHistorySection extends BaseSection<LoanAgentManagerHistoryPresenter>
        implements LoanAgentManagerHistoryView, OnTabSelectListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * initEvents builds one TabEntity per title, so these three titles set the tab count, and only
     * the first three entries of each icon array are read.
     */
    private String[] mTitles = {"已审核", "待审核", "已拒绝"};
    /**
     * Color resources are passed as the unselected and selected icon ids of each TabEntity.
     */
    private int[] mIconUnselectIds = {R.color.white, R.color.white,
            R.color.white, R.color.white};
    private int[] mIconSelectIds = {R.color.color_E7B24D, R.color.color_E7B24D,
            R.color.color_E7B24D, R.color.color_E7B24D};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoanAgentManagerHistoryAdapter mAdapter;
    private int mPage = 1;
    private int mPageLimit = 10;
    /**
     * The starting value matches case 0 of onTabSelect, so the first load agrees with the first
     * tab.
     */
    private String mStatus = "6";
    private int mRequestCode = 1000;

    public LoanAgentManagerHistorySection(Object target) {
        super(target);
    }

    @Override
    public LoanAgentManagerHistoryPresenter onCreatePresenter() {
        return new LoanAgentManagerHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        // Sets the pull-to-refresh spinner colour to RGB(47, 223, 189).
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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
        initAdapter();
        mTabLayout.setOnTabSelectListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Loading stays visible until either list callback hides it.
        showLoading();
        refresh();
        mTabLayout.setTabData(mTabEntities);
    }

    private void refresh() {
        // Unlike the search section, the first two arguments are empty and only the status filters
        // the list.
        mPresenter.requestListDate("","", mStatus,mPage + "", mPageLimit + "");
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

    @Override
    public void onTabSelect(int position) {
        // Changing tab resets to page 1, so the next success replaces the list instead of
        // appending to it.
        mPage = 1;
        // Any position other than 0, 1 or 2 leaves mStatus unchanged but still reloads page 1.
        switch (position) {
            case 0:
                mStatus = "6";
                break;
            case 1:
                mStatus = "1";
                break;
            case 2:
                mStatus = "3";
                break;
        }
        refresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_detail:
                LoanAgentDetailBean.DataBean item = (LoanAgentDetailBean.DataBean) mAdapter.getData().get(position);
                // The cast requires every adapter item to be a LoanAgentDetailBean.DataBean; the
                // request code lets onActivityResult recognise this screen's result.
                LoanAgentManagerDetailActivity.startLoanAgentManagerDetailActivityForResult(((Activity) getContext
                                ()), item,
                        mRequestCode);
                break;
        }
    }


    @Override
    public void onRequestListDateSuccess(LoanAgentDetailBean loanAgentHistoryBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        if (loanAgentHistoryBean.getData() != null && loanAgentHistoryBean.getData().size() > 0) {
            if (mPage == 1) {
                mAdapter.setNewData(loanAgentHistoryBean.getData());
            } else {
                mAdapter.addData(loanAgentHistoryBean.getData());
            }

            // count must parse as an int. With pages of 10 and count "12", page 1 holds 10 items,
            // so load more stays open; page 2 adds 2, reaching 12, so load more ends.
            if (mAdapter.getData().size() >= Integer.parseInt(loanAgentHistoryBean.count)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // Empty or null data clears the list on page 1, including after a tab switch, and
            // ends load more on later pages.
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
        // A failed later page goes back one page and marks load more as failed so that it can be
        // retried; a failed first page keeps the current list.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload keeps the current tab's mStatus and restarts from page 1 with the refresh
        // spinner shown.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPage = 1;
            refresh();
        }
    }

}
