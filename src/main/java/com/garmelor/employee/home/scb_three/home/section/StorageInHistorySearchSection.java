/*
 * Shows a paged, pull-to-refresh list of storage-in history records. The list is filtered by a
 * type and a source read from the intent, and by a search string set through search. Every load
 * goes through refresh, which sends the current mPage to the presenter. onSuccess replaces the
 * rows for page 1 or appends them for later pages, and onFailure rolls back a failed later page.
 * Tapping a row opens the storage-in detail screen. A child click opens a storage-out screen for
 * result, and a RESULT_OK return reloads from page 1.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageInHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageInOutHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.ui.StorageInDetailActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutSuccessActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageInSearchViewView;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

import java.util.ArrayList;

public class StorageInHistorySearchSection extends BaseSection<StorageInOutHistoryPresenter>
        implements StorageInSearchViewView, BaseQuickAdapter.OnItemChildClickListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * One-based number of the page being requested. Pull-to-refresh, search and a successful
     * return reset it to 1, and load-more increments it. onFailure decrements it again when a
     * later page fails.
     */
    private int mPage = 1;
    private StorageInHistoryAdapter mStorageInHistoryAdapter;

    private String searchString;
    private String mStorageFrom;
    private String mStorageType;

    /**
     * Shared by both storage-out screens so that onActivityResult recognises either result.
     */
    private final int REQUEST_CODE = 1000;


    public StorageInHistorySearchSection(Object rootView) {
        super(rootView);
    }

    @Override
    public StorageInOutHistoryPresenter onCreatePresenter() {
        return new StorageInOutHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        // Both extras are read once here and sent unchanged with every page request.
        mStorageType = this.getIntent().getStringExtra("StorageType_key");
        mStorageFrom = this.getIntent().getStringExtra("StorageType_from");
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

        initAdapter();

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toasty.normal(getContext(), "item点击");
                //进入详情
                Intent intent = new Intent(getContext(), StorageInDetailActivity.class);
                // The row's storage-in number goes under "istorageInNo", the key the detail
                // section reads in initEvents.
                StorageInHistoryBean.Data data = (StorageInHistoryBean.Data) adapter.getData().get(position);
                intent.putExtra("istorageInNo", data.getStorageInNo());

                startActivity(intent);
            }
        });

    }

    private void initAdapter() {
        mStorageInHistoryAdapter = new StorageInHistoryAdapter(getContext(), R.layout.item_storage_in_history,
                new ArrayList<>(),true);
        mStorageInHistoryAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mStorageInHistoryAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mStorageInHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                refresh();
            }
        }, mRecyclerView);
        // Load-more is switched off at setup. The listener above increments mPage before calling
        // refresh, and onFailure undoes that increment.
        mStorageInHistoryAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mStorageInHistoryAdapter);
        mStorageInHistoryAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Stores the filter and restarts from page 1, so the first page of the new query replaces the
     * rows instead of being appended to them.
     */
    public void search(String search) {
        searchString = search;
        mPage = 1;
        refresh();
    }

    private void refresh() {
        showLoading();
        // The third argument is always an empty string in this section.
        mPresenter.requestStorageInhistoryDate(mStorageType, mStorageFrom, "", searchString, mPage);
    }

    @Override
    public void onSuccess(StorageInHistoryBean bean) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // A missing or empty first page clears the rows. A missing or empty later page keeps the
        // rows and ends load-more.
        if (bean.getData() != null && bean.getData().size() > 0) {
            if (mPage == 1) {
                mStorageInHistoryAdapter.setNewData(bean.getData());
            } else {
                mStorageInHistoryAdapter.addData(bean.getData());
            }
            // count is the server's total as a string. For example, with count "25", 10 loaded
            // rows keep load-more open and 25 rows end it.
            if (mStorageInHistoryAdapter.getData().size() >= Integer.parseInt(bean.count)) {
                mStorageInHistoryAdapter.loadMoreEnd();
            } else {
                mStorageInHistoryAdapter.loadMoreComplete();
            }
        } else if (mPage == 1) {
            mStorageInHistoryAdapter.setNewData(new ArrayList<>());
        } else {
            mStorageInHistoryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed later page is undone. mPage steps back so the next load-more asks for the
        // same page again, while a failed page 1 leaves the rows as they were.
        if (mPage > 1) {
            mPage--;
            mStorageInHistoryAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from one of the storage-out screens reloads from page 1;
        // cancelled returns keep the current list.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            refresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        StorageInHistoryBean.Data data = (StorageInHistoryBean.Data) adapter.getData().get(position);
        // Status "4" opens the storage-out input screen, and status "5" opens the storage-out
        // result screen with the document URL. Both receive the storage-out number, and any other
        // status does nothing.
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
}
