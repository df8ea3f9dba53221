/*
 * Shows a paged, pull-to-refresh list of clients filtered by a type string given at construction
 * and loaded through MClientPresnter. refresh turns mClientType into filter values and either
 * restarts at page 1 or moves pageIndex ahead. The presenter answers through onSuccess or
 * onFailure, which replace or append rows and settle the adapter's load-more state. Swipe, the
 * load-more listener, search and RefreshEvent all go through refresh, and both kinds of answer
 * call reset on the hosting MClientActivity.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.adapter.MClientAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MClientPresnter;
import com.garmelor.employee.home.scb_three.home.ui.MClientActivity;
import com.garmelor.employee.home.scb_three.home.ui.QuickDebtActivity;
import com.garmelor.employee.home.scb_three.home.view.MClientView;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.util.PageUtil;

import java.io.Serializable;

public class MClientSection extends BaseSection<MClientPresnter> implements MClientView {
    /**
     * Rows per page, sent to the presenter and used by PageUtil.hasMorePage to decide whether
     * another page exists.
     */
    private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MClientAdapter mClientAdapter;
    /**
     * 1-based page last requested; it moves ahead before a load-more request and steps back if
     * that request fails.
     */
    private int pageIndex = 1;
    /**
     * Total taken from the last response's count; load-more compares the loaded row count with it
     * before asking again.
     */
    private int listTotal;
    private String mClientType;
    private MClientActivity mSource;
    /**
     * Search text of the last fresh load, reused by load-more so that appended pages keep the same
     * filter.
     */
    private String mSearchInfo = "";

    public MClientSection(Object source, String mClientType) {
        super(source);
        this.mClientType = mClientType;
        // The host must be an MClientActivity or this cast throws; the reference is kept to call
        // reset after every response.
        mSource = (MClientActivity) source;
    }

    @Override
    public MClientPresnter onCreatePresenter() {
        return new MClientPresnter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0, 0, 0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void initEvents() {
        mClientAdapter = new MClientAdapter(getContext(),mClientType);
        mClientAdapter.openLoadAnimation(4);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mClientAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Quick debt opens only from the tv_apply_debt child and only when isApplyRemind
                // is "0"; the tapped adapter item is passed along as Serializable under
                // "clentData".
                MClientBean.DataBean dataBean = (MClientBean.DataBean) adapter.getItem(position);
                // 当子项中有多个点击事件的时候需要进行子项id的判断
                if (view.getId() == R.id.tv_apply_debt && "0".equals(dataBean.isApplyRemind)) {
                    Intent intent = new Intent(getContext(),QuickDebtActivity.class);
                    intent.putExtra("clentData", (Serializable) mClientAdapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
        //注册刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes an empty string, so it drops any search text stored by
                // search.
                refresh("", false);
            }
        });
        mClientAdapter.setEnableLoadMore(false);
        mClientAdapter.setHasStableIds(true);
        //把adapter绑定到recyclerView上面
        mClientAdapter.bindToRecyclerView(mRecyclerView);
        //禁用在Load数据不满或者等于网络是否的一页的时候禁用掉滚动加载并不视错
        mClientAdapter.disableLoadMoreIfNotFullPage();
        mClientAdapter.openLoadAnimation(4);
        mClientAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more stops once the loaded rows reach the total. For example, 30 rows
                // loaded against a count of 30 calls loadMoreEnd without any request.
                if (mClientAdapter.getData().size() >= listTotal) {
                    mClientAdapter.loadMoreEnd();
                } else {
                    refresh("", true);
                }
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mClientAdapter);

        // The first page is requested as soon as events are wired, with the refresh indicator
        // already showing.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh("",false);
    }

    /**
     * A RefreshEvent reloads page 1 with an empty search, just as a swipe does.
     */
    @Subscribe
    public void onDebtCallBack(RefreshEvent event){
        refresh("", false);
    }

    private void refresh(String searchInfo, boolean isLoadMore){
        String creditStatus = "";
        String customerType = "";
        // The client type is mapped to filters. "M0" sends creditStatus "1" with an empty
        // customerType. "M1", "M2" and "M3+" send "-1", "-2" and "-3", each with customerType
        // "1,2". Any other type sends both values empty.
        switch (mClientType){
            case "M0":
                creditStatus = "1";
                break;
            case "M1":
                creditStatus = "-1";
                customerType = "1,2";
                break;
            case "M2":
                creditStatus = "-2";
                customerType = "1,2";
                break;
            case "M3+":
                creditStatus = "-3";
                customerType = "1,2";
                break;
        }
        // A fresh load resets to page 1, stores the search text and turns load-more off. Load-more
        // moves to the next page and replaces its argument with the stored text; for example,
        // after search("x") the next load-more asks for page 2 with "x".
        if (!isLoadMore) {
            pageIndex = 1;
            mSearchInfo = searchInfo;
            mClientAdapter.setEnableLoadMore(false);
        } else {
            pageIndex++;
            searchInfo = mSearchInfo;
        }
        showLoading();
        mPresenter.queryLoanMemberForPage(pageIndex, PAGE_SIZE, searchInfo,creditStatus, customerType, isLoadMore);
    }

    public void search(String key){
        refresh(key, false);
    }

    @Override
    public void onSuccess(MClientBean credits, boolean isLoadMore) {
        // count is parsed to an int before anything else, and a total of 0 or less installs the
        // empty-view layout.
        listTotal = Integer.valueOf(credits.count);
        hideLoading();
        if (listTotal <= 0 ) {
            mClientAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        }

        if (!isLoadMore) {
            // A fresh load replaces all rows with the returned page.
            mClientAdapter.setNewData(credits.data);
        } else {

            // On load-more the page is appended; past the last page loadMoreEnd gets false, since
            // isLoadMore is true here.
            mClientAdapter.addData(credits.data);
            if (PageUtil.hasMorePage(listTotal, PAGE_SIZE, pageIndex)) {
                mClientAdapter.loadMoreComplete();
            } else {
                mClientAdapter.loadMoreEnd(!isLoadMore);
            }

        }
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        mSource.reset();
    }

    @Override
    public void onFailure(String msg, boolean isLoadMore) {
        hideLoading();
        Toasty.error(getContext(),msg);
        // Only a failed load-more steps pageIndex back, so a retry asks for the same page again.
        // Load-more, turned off for a first-page load, is on again either way.
        if (isLoadMore) {
            pageIndex--;
            mClientAdapter.loadMoreFail();
        }
        mClientAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mSource.reset();
    }
}
