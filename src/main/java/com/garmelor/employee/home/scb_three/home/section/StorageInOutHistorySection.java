/*
 * Shows a paged list of storage-in or storage-out history records, filtered by one of four
 * approval-status tabs, with pull-to-refresh, load-more and taps that open detail or follow-up
 * screens. The fields mPage and mStatus are the shared request state. Pull-to-refresh, a tab
 * change and a returned OK result reset mPage to 1 before calling refresh(). Load-more increments
 * mPage, and onFailure rolls it back. The presenter answers through onSuccess or onFailure, which
 * replace the rows for page 1 and append them for later pages.
 */
package com.garmelor.employee.home.scb_three.home.section;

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
import com.garmelor.employee.home.scb_three.home.adapter.StorageInHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageInOutHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.ui.StorageInDetailActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutDetailActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutSuccessActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageInSearchViewView;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

import java.util.ArrayList;

public class StorageInOutHistorySection extends BaseSection<StorageInOutHistoryPresenter>
        implements StorageInSearchViewView,
        OnTabSelectListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private StorageInHistoryAdapter mStorageInHistoryAdapter;
    /**
     * Read from the launching intent and sent with every request; onItemClick picks the detail
     * screen by it ("1" for storage-in, "2" for storage-out), so that extra must be present before
     * a row is tapped.
     */
    private String mStorageType;
    private String mStorageFrom;
    /**
     * Tab index i maps to a status code in refreshPosition (0→"1", 1→"-1", 2→"-2", 3→"2"), so this
     * order must match that switch.
     */
    private String[] mTitles = {"待审批", "已撤回", "未通过", "审批通过"};
    /**
     * Parallel to mTitles; initEvents indexes all three arrays by the same i up to mTitles.length,
     * so they need at least as many entries as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.color.white, R.color.white,
            R.color.white, R.color.white};
    private int[] mIconSelectIds = {
            R.color.color_E7B24D, R.color.color_E7B24D,
            R.color.color_E7B24D, R.color.color_E7B24D};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One-based page of the current request, shared by refresh, load-more and both result
     * callbacks.
     */
    private int mPage = 1;

    /**
     * 1 待审批
     * -1 已撤回
     * -2 未通过
     * 2 审核通过
     */
    private String mStatus = "1";

    /**
     * This code is used only for the screens opened from a child click. The detail screens are
     * opened with 100; onActivityResult reloads after either.
     */
    private final int REQUEST_CODE = 1000;

    public StorageInOutHistorySection(Object target) {
        super(target);
    }

    @Override
    public StorageInOutHistoryPresenter onCreatePresenter() {
        return new StorageInOutHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        mStorageType = getIntent().getStringExtra("StorageType_key");
        mStorageFrom = getIntent().getStringExtra("StorageType_from");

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
                mPage = 1;
                refresh();
            }
        });
        // The adapter must exist before the first refresh(), because onSuccess and onFailure write
        // to it.
        initAdapter();
        // Shows the spinner for the initial load; both result callbacks switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mTabLayout.setOnTabSelectListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // The first load uses the default status "1" (the first tab) and page 1.
        refresh();
    }

    private void initAdapter() {
        mStorageInHistoryAdapter = new StorageInHistoryAdapter(getContext(), R.layout.item_storage_in_history, new ArrayList<>(), true);
        mStorageInHistoryAdapter.openLoadAnimation(4);
        mStorageInHistoryAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mStorageInHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same filters as the last refresh, with an empty fourth argument, only the page
                // moves on.
                mPage++;
                mPresenter.requestStorageInhistoryDate(mStorageType, mStorageFrom, mStatus, "", mPage);
            }
        }, mRecyclerView);
        mStorageInHistoryAdapter.setEnableLoadMore(false);

        mStorageInHistoryAdapter.setOnItemClickListener(this);
        mStorageInHistoryAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mStorageInHistoryAdapter);
    }

    /**
     * Callers set mPage and mStatus before calling this; it only shows the loading view and sends
     * the current state.
     */
    private void refresh() {
        showLoading();
        mPresenter.requestStorageInhistoryDate(mStorageType, mStorageFrom, mStatus, "", mPage);
    }

    @Override
    public void onSuccess(StorageInHistoryBean data) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        if (data.data != null && data.data.size() > 0) {
            if (mPage == 1) {
                mStorageInHistoryAdapter.setNewData(data.getData());
            } else {
                mStorageInHistoryAdapter.addData(data.getData());
            }

            if (mStorageInHistoryAdapter.getData().size() >= Integer.parseInt(data.count)) {
                mStorageInHistoryAdapter.loadMoreEnd();
            } else {
                mStorageInHistoryAdapter.loadMoreComplete();
            }
        } else if (mPage > 1) {
            mStorageInHistoryAdapter.loadMoreEnd();
        } else {
            // A null or empty first page clears the list and shows the empty view.
            mStorageInHistoryAdapter.setNewData(new ArrayList<>());
        }

    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        Toasty.info(getContext(), message);
        if (mPage > 1) {
            mPage--;
            mStorageInHistoryAdapter.loadMoreFail();
        }

    }

    @Override
    public void onTabSelect(int position) {
        refreshPosition(position);
    }

    /**
     * The page goes back to 1 so the new status replaces the list instead of appending to it. A
     * position outside 0–3 keeps the previous status but still reloads.
     */
    private void refreshPosition(int position) {
        mPage = 1;
        switch (position) {
            case 0: {
                mStatus = "1";
                break;
            }
            case 1: {
                mStatus = "-1";
                break;
            }
            case 2: {
                mStatus = "-2";
                break;
            }
            case 3: {
                mStatus = "2";
                break;
            }
        }
        refresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StorageInHistoryBean.Data data = ((StorageInHistoryBean.Data) adapter.getData().get(position));
        if (data.getStatus().equals("4")) {
            Intent intent = new Intent(getContext(), StorageOutInputActivity.class);
            intent.putExtra("istorageOutNo", data.getStorageOutNo());
            startActivityForResult(intent, REQUEST_CODE);
        } else if (data.getStatus().equals("5")) {
            Intent intent = new Intent(getContext(), StorageOutSuccessActivity.class);
            intent.putExtra("istorageOutNo", data.getStorageOutNo());
            intent.putExtra("intent_stroage_search_data", data.getOutStorageBillDocUrl());
            startActivityForResult(intent, REQUEST_CODE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. Returning OK from a detail screen (100) or a
        // child-click screen (REQUEST_CODE) reloads from page 1 with the current tab's status.
        if ((requestCode == 100 || requestCode == REQUEST_CODE) && resultCode == -1) {
            mPage = 1;
            refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After a short toast, the detail screen is chosen by mStorageType and started with
        // request code 100. A type other than "1" or "2" opens nothing.
        Toasty.normal(getContext(), "item点击");
        if (mStorageType.equals("1")) {
            Intent intent = new Intent(getContext(), StorageInDetailActivity.class);
            intent.putExtra("istorageInNo", ((StorageInHistoryBean.Data) adapter.getData().get(position)).getStorageInNo());
            startActivityForResult(intent, 100);
        } else if (mStorageType.equals("2")) {
            Intent intent = new Intent(getContext(), StorageOutDetailActivity.class);
            intent.putExtra("istorageOutNo", ((StorageInHistoryBean.Data) adapter.getData().get(position)).getStorageOutNo());
            startActivityForResult(intent, 100);
        }
    }
}
