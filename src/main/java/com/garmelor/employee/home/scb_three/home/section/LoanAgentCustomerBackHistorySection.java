/*
 * Shows payment-return history in three tabs. Each tab maps to a status code: "-1", "1" or "2".
 * The list is paged, with pull-to-refresh. Selecting a tab or refreshing resets mPage to 1 and
 * requests with the current mStatus; a failed later page rolls mPage back. Tapping a row's amount
 * field opens a dialog. An amount no greater than that row's total compensation is sent for
 * update, and on success that row's returned money is changed in place without reloading.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentCustomerBackHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentCustomerBackHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentCustomerBackHistoryView;
import com.garmelor.employee.home.scb_three.weight.dialog.DialogCustomerBack;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.loanAgent.LoanAgentBackBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * <p>
 * 此类用于 回款历史
 */
public class LoanAgentCustomerBackHistorySection extends BaseSection<LoanAgentCustomerBackHistoryPresenter> implements LoanAgentCustomerBackHistoryView,
        OnTabSelectListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Positions 0–2 match the cases in onTabSelect that set mStatus.
     */
    private String[] mTitles = {"未回款", "部分回款", "全部回款"};
    /**
     * Read by the same index as mTitles in initEvents, so only the first mTitles.length entries
     * are used.
     */
    private int[] mIconUnselectIds = {
            R.color.white, R.color.white,
            R.color.white, R.color.white};
    private int[] mIconSelectIds = {
            R.color.color_E7B24D, R.color.color_E7B24D,
            R.color.color_E7B24D, R.color.color_E7B24D};
    /**
     * Filled in initEvents with one TabEntity per title, then passed to setTabData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    LoanAgentCustomerBackHistoryAdapter mAdapter;

    /**
     * One-based page number sent with each request; reset to 1 on refresh and tab change.
     */
    private int mPage = 1;
    /**
     * Status code sent with each request. Its start value "-1" is the code for tab 0, so the first
     * load shows the first tab's rows.
     */
    private String mStatus = "-1";

    public LoanAgentCustomerBackHistorySection(Object host) {
        super(host);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoanAgentCustomerBackHistoryPresenter onCreatePresenter() {
        return new LoanAgentCustomerBackHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);

        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initEvents() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current mStatus.
                mPage = 1;
                refresh();
            }
        });
        // Runs here, after initViews has assigned mRecyclerView, because initAdapter passes that
        // view to the load-more listener and sets the adapter on it.
        initAdapter();
        mTabLayout.setOnTabSelectListener(this);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mTabLayout.setTabData(mTabEntities);
        // First request, with page 1 and status "-1"; no loading state is shown for it.
        refresh();
    }

    private void refresh() {
        // Arguments are page, status, then an empty string; tab 1 on page 2 sends ("2", "1", "").
        mPresenter.requestDate(mPage + "", mStatus, "");
    }

    private void initAdapter() {
        mAdapter = new LoanAgentCustomerBackHistoryAdapter(new ArrayList());
        mAdapter.openLoadAnimation(4);
        // Shown whenever the adapter holds no rows, for example after an empty first page sets an
        // empty list.
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                refresh();
            }
        }, mRecyclerView);
        // Load-more is switched off right after its listener is registered; the success callback
        // still calls loadMoreEnd or loadMoreComplete.
        mAdapter.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onRequestDateSuccess(LoanAgentBackBean loanAgentBackBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (loanAgentBackBean.getData()!=null&&loanAgentBackBean.getData().size()>0){
            if (mPage == 1) {
                mAdapter.setNewData(loanAgentBackBean.getData());
            } else {
                mAdapter.addData(loanAgentBackBean.getData());
            }
            // Same end test as the apply list: with count "12", a first page of 10 gives 10 < 12,
            // so loadMoreComplete; after 12 rows, loadMoreEnd.
            if (mAdapter.getData().size()>= Integer.parseInt(loanAgentBackBean.count)){
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();
            }
        }else if (mPage == 1) {
            // A null or empty first page clears the list; a later one ends load-more.
            mAdapter.setNewData(new ArrayList());
        }else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onChangeDateSuccess(int position, String money, BaseBean baseBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        // position comes from the dialog's row. Only that row's returned money is replaced, and
        // notifyItemChanged redraws just that item with dataBean as payload.
        LoanAgentBackBean.DataBean dataBean = (LoanAgentBackBean.DataBean) mAdapter.getData().get(position);
        dataBean.setReturnMoney(money);
        mAdapter.notifyItemChanged(position,dataBean);
    }

    @Override
    public void onRequestDateFail(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed later page steps mPage back so the next load-more retries it; a failed page 1
        // only shows the message.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), errorMsg);
    }

    @Override
    public void onChangeDateFail(String errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        Toasty.info(getContext(), errorMsg);
    }

    @Override
    public void onTabSelect(int i) {
        // Each tab change starts again at page 1, so the success callback replaces the list rather
        // than appending.
        mPage = 1;
        switch (i) {
            case 0:
                // Tab 0 maps to "-1", tab 1 to "1", tab 2 to "2"; any other index keeps the
                // previous status.
                mStatus = "-1";
                break;
            case 1:
                mStatus = "1";
                break;
            case 2:
                mStatus = "2";
                break;
        }
        refresh();
    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only taps on the amount field open the dialog; other child views of the row are ignored.
        if (view.getId() == R.id.et_back_money) {
            final LoanAgentBackBean.DataBean dataBean = (LoanAgentBackBean.DataBean) adapter.getData().get(position);
            // Read once when the dialog is built; it is both shown in the dialog and used as the
            // upper limit in okClick.
            final String repayCompensationAmt = dataBean.getRepayCompensationAmt(); //总代偿金额
            DialogCustomerBack dialogCustomerBack = new DialogCustomerBack(getContext(), repayCompensationAmt, new DialogCustomerBack.DialogListener() {
                @Override
                public void okClick(String money) {
                    // BigDecimal comparison ignores scale. Entering "500.00" against "500" gives
                    // compareTo 0, so the amount is accepted; only a strictly larger amount such
                    // as "500.01" is refused.
                    BigDecimal repay = new BigDecimal(repayCompensationAmt);
                    if (new BigDecimal(money).compareTo(repay) == 1) { //比较金额
                        Toasty.info(getContext(), "填写金额不能大于代偿金额");
                    } else {
                        // Uses the row captured when the dialog opened to get its detail
                        // number.
                        mPresenter.requestChangeDate(position,dataBean.getCompeDetailNo(), money);
                    }
                }
            });
            // The update request is sent only from okClick; closing the dialog without confirming
            // sends nothing.
            dialogCustomerBack.show();
        }
    }
}
