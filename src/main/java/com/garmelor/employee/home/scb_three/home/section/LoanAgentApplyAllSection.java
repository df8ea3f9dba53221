/*
 * Lists loan-agent applications page by page in a RecyclerView, with pull-to-refresh, load-more,
 * and cancel and submit buttons on each row. mPage is shared state: refresh resets it to 1,
 * load-more raises it, and a failed later page lowers it back. The success callback replaces the
 * list on page 1 and appends on later pages. It ends load-more once the adapter holds as many rows
 * as the server's count. A successful cancel reloads from page 1.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentApplyAllAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentApplyAllPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentInputActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentApplyAllView;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;

/**
 * <p>
 * 此类用于 LoanAgentApplyAllSection
 */
public class LoanAgentApplyAllSection extends BaseSection<LoanAgentApplyAllPresenter> implements LoanAgentApplyAllView, BaseQuickAdapter.OnItemChildClickListener {


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoanAgentApplyAllAdapter mAdapter;

    /**
     * One-based number of the page last requested; refresh sends it, and the success and failure
     * callbacks read it.
     */
    private int mPage = 1;

    public LoanAgentApplyAllSection(Object host) {
        super(host);
    }

    @Override
    public LoanAgentApplyAllPresenter onCreatePresenter() {
        return new LoanAgentApplyAllPresenter(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // initAdapter binds the adapter to mRecyclerView, so the view must be looked up and given
        // a layout manager first.
        initAdapter();
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                refresh();
            }
        });
        // Only the first load shows the loading state; pull-to-refresh relies on the swipe
        // indicator instead.
        showLoading();
        refresh();
    }

    private void refresh() {
        // Only the page number varies between requests. The other arguments are fixed, and page
        // size is always "10", so mPage 3 sends "3".
        mPresenter.requestListDate("", "", "0", mPage + "", "10");
    }

    private void initAdapter() {
        //初始化adapter
        mAdapter = new LoanAgentApplyAllAdapter(new ArrayList());
        // Attaches the adapter to this RecyclerView; the load-more listener below is registered
        // against the same view.
        mAdapter.openLoadAnimation(4);
        //添加ItemDecoration
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(),10), getContext().getResources().getColor(R.color.color_E5E5E5)));
        mAdapter.bindToRecyclerView(mRecyclerView);
        //加载更多
        mAdapter.setEnableLoadMore(false);
        mAdapter.disableLoadMoreIfNotFullPage();//这里去掉当前不满1页时，触发FooterView的显示

        mAdapter.openLoadAnimation(4);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; onRequestListDateFail lowers it again if
                // that page fails.
                mPage = mPage + 1;
                refresh();
            }
        }, mRecyclerView);
    }


    @Override
    public void onRequestListDateSuccess(LoanAgentDetailBean loanAgentDetailBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        // Example with count "25" and pages of 10: after page 2 the adapter holds 20 < 25, so
        // loadMoreComplete; after page 3 it holds 25 >= 25, so loadMoreEnd. count must parse as a
        // decimal integer.
        if (loanAgentDetailBean.getData() != null && loanAgentDetailBean.getData().size() > 0) {
            if (mPage == 1) {
                mAdapter.setNewData(loanAgentDetailBean.getData());
            } else {
                mAdapter.addData(loanAgentDetailBean.getData());
            }
            if (mAdapter.getData().size() >= Integer.parseInt(loanAgentDetailBean.count)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (mPage == 1) {
            // A null or empty first page replaces the list with an empty one.
            mAdapter.setNewData(new ArrayList());
        } else {
            // An empty later page means there is nothing more, so load-more stops.
            mAdapter.loadMoreEnd();
        }


    }

    @Override
    public void onRequestListDateFail(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        // Only a later page is rolled back, so the next load-more asks for the same page again; a
        // failed page 1 keeps mPage at 1 and only shows the message.
        if (mPage > 1) {
            mPage = mPage - 1;
            mAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), errorMsg);
    }

    @Override
    public void onRequestOrderCancleSuccess(BaseBean baseBean) {
        hideLoading();
        //刷新数据
        mPage = 1;
        // Resetting to page 1 makes the success callback replace the whole list with setNewData.
        refresh();

    }

    @Override
    public void onRequestOrderCancleFail(String errorMsg) {
        hideLoading();
        Toasty.info(getContext(), errorMsg);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_cancle:
                // position indexes the adapter's current data. The cancel request sends the row's
                // compensation id with the fixed code "4". Both cancel callbacks hide the loading
                // state shown here.
                LoanAgentDetailBean.DataBean dataBean = (LoanAgentDetailBean.DataBean) adapter.getData().get(position);
                mPresenter.loanOrderCancle(dataBean.getCompensationId(), "4");
                showLoading();
                break;
            case R.id.button_submit:
                LoanAgentDetailBean.DataBean dataBean1 = (LoanAgentDetailBean.DataBean) adapter.getData().get(position);
                // Submit opens the input screen only when the row has a non-empty order list;
                // otherwise a message is shown.
                if (dataBean1.getCompOrderListVOS() != null && dataBean1.getCompOrderListVOS().size() > 0) {
                    LoanAgentInputActivity.startLoanAgentInputActivity(getContext(), dataBean1.getCompensationId(), dataBean1.getCompOrderListVOS());
                } else {
                    Toasty.info(getContext(), "所选数据为空");
                }
                break;
        }
    }
}
