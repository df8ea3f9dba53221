/*
 * Shows a paged list of storage records filtered by approval tab, and opens follow-up screens from
 * its rows. The "StorageType_key" extra picks the kind: "1" loads storage-in records and "2" loads
 * storage-out records. initViews reads that type and binds the views, then initEvents wires the
 * adapter, the tabs and pull-to-refresh and sends the first request. Every load goes through
 * refresh(), which reads the shared mStatus and mPage; onSuccess and onFailure then replace,
 * append or roll back the list. Tab changes, pull-to-refresh and RESULT_OK returns set mPage back
 * to 1, while load-more steps it forward.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageInHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageOutManagerPresenter;
import com.garmelor.employee.home.scb_three.home.ui.StorageInDetailActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutDetailActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutSuccessActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageOutManagerView;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

import java.util.ArrayList;

public class StorageOutManagerSection extends BaseSection<StorageOutManagerPresenter> implements StorageOutManagerView,
        OnTabSelectListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    StorageInHistoryAdapter mStorageInHistoryAdapter;

    /**
     * Tab titles; index i lines up with position i in onTabSelect and with both icon arrays, which
     * the loop in initEvents reads up to mTitles.length, so all three arrays must stay the same
     * length.
     */
    private String[] mTitles = new String[]{"待审批", "未通过", "审批通过"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Colour resources are passed where TabEntity takes icon ids, for the unselected and selected
     * states.
     */
    private int[] mIconUnselectIds = {R.color.white, R.color.white, R.color.white};
    private int[] mIconSelectIds = {R.color.color_E7B24D, R.color.color_E7B24D, R.color.color_E7B24D};
    /**
     * Read once in initViews; "1" or "2" chooses both the presenter call in refresh and the detail
     * screen in onItemClick, and any other value sends no request.
     */
    private String mStorageType;
    /**
     * Request code for every screen started from this list; onActivityResult matches on it.
     */
    private final int REQUEST_CODE = 1000;

    public StorageOutManagerSection(Object target) {
        super(target);
    }

    @Override
    public StorageOutManagerPresenter onCreatePresenter() {
        return new StorageOutManagerPresenter(this);
    }

    @Override
    protected void initViews() {
        mStorageType = getIntent().getStringExtra("StorageType_key");
        mTabLayout = findView(R.id.tab_layout);
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.rgb(47, 223, 189));
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace the list instead of appending to
                // it.
                mPage = 1;
                refresh();

            }
        });
        // The adapter must exist before the first refresh, because onSuccess writes into it.
        initAdapter();
        // Spinner for the first load; onSuccess and onFailure both clear it.
        mSwipeRefreshLayout.setRefreshing(true);
        mTabLayout.setOnTabSelectListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // The first load uses the default mStatus "1" and page 1, which matches tab 0.
        refresh();
    }

    private void refresh() {
        showLoading();
        //入库是type=1 出库是type=2
        if (mStorageType.equals("1")) {
            // requestIn takes the page as an int, while the storage-out call below takes it as a
            // String.
            mPresenter.requestIn("4", mStatus, "", mPage);
        } else if (mStorageType.equals("2")) {
            mPresenter.requestStorageOutManager("4", mStatus, "", mPage + "");
        }
    }

    private void initAdapter() {
        mStorageInHistoryAdapter = new StorageInHistoryAdapter(getContext(), R.layout.item_storage_in_history,
                new ArrayList<>(), false);

        mStorageInHistoryAdapter.openLoadAnimation(4);

        View inflateEmpty = View.inflate(getContext(),R.layout.layout_empty,null);
        // The empty view shows whenever the adapter holds no rows, for example after an empty
        // first page.
        mStorageInHistoryAdapter.setEmptyView(inflateEmpty);

        mStorageInHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is stepped forward before loading; onFailure steps it back if this load
                // fails.
                mPage++;
                refresh();
            }
        }, mRecyclerView);
        mStorageInHistoryAdapter.setOnItemClickListener(this);
        mStorageInHistoryAdapter.setOnItemChildClickListener(this);
        mStorageInHistoryAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mStorageInHistoryAdapter);

    }

    //默认状态是审批中
    private String mStatus = "1";
    /**
     * 1-based page number: 1 means onSuccess replaces the rows, anything higher means it appends
     * them.
     */
    int mPage = 1;

    @Override
    public void onTabSelect(int position) {
        // Back to page 1, so the new tab's rows replace the old ones.
        mPage = 1;
        switch (position) {
            //待审批
            case 0:
                mStatus = "1";
                break;
            //未通过
            case 1:
                mStatus = "-2";
                break;
            //审批通过
            case 2:
                mStatus = "2";
                break;

            // An unknown position keeps the previous mStatus but still reloads.
            default:
                break;

        }
        refresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onSuccess(StorageInHistoryBean baseBean) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        if (baseBean.data != null && baseBean.data.size() > 0) {
            if (mPage == 1) {
                mStorageInHistoryAdapter.setNewData(baseBean.getData());
            } else {
                mStorageInHistoryAdapter.addData(baseBean.getData());
            }


            // Total rows loaded are compared with the server's count, which must parse as a
            // decimal integer or parseInt throws. With count "25" and pages of 10, the sizes 10
            // and 20 call loadMoreComplete and 25 calls loadMoreEnd.
            if (mStorageInHistoryAdapter.getData().size() >= Integer.parseInt(baseBean.count)) {
                mStorageInHistoryAdapter.loadMoreEnd();
            } else {
                mStorageInHistoryAdapter.loadMoreComplete();
            }
        } else if (mPage == 1) {
            mStorageInHistoryAdapter.setNewData(new ArrayList<>());
        } else {
            // An empty later page ends load-more; mPage stays at the page that came back empty.
            mStorageInHistoryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more undoes its page step and marks load-more failed; a failed page-1
        // load leaves the current rows in place.
        if (mPage > 1) {
            mPage--;
            mStorageInHistoryAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Toasty.normal(getContext(), "item点击");

        //获取当前点击的数据
        StorageInHistoryBean.Data dd = (StorageInHistoryBean.Data) adapter.getData().get(position);

        Intent intent = null;
        //出库记录进入到出库详情界面
        if (mStorageType.equals("2")) {
           /*状态 1.审批中 -2.未通过 3.待入库 4.待出库 5.出库成功*/
            intent = new Intent(getContext(), StorageOutDetailActivity.class);
            intent.putExtra("istorageOutNo", dd.getStorageOutNo());

        } else if (mStorageType.equals("1")) {
            intent = new Intent(getContext(), StorageInDetailActivity.class);

            intent.putExtra("istorageInNo", dd.getStorageInNo());
        }

        if (intent != null) {
            // REQUEST_CODE is shared with statusClick, so a RESULT_OK from any of these pages
            // reloads page 1.
            startActivityForResult(intent, REQUEST_CODE);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_status child view is handled; clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.tv_status:
                Toasty.info(getContext(), "点击");
                statusClick(adapter, position);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload keeps the current tab's mStatus and starts again from page 1.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPage = 1;
            refresh();
        }
    }

    private void statusClick(BaseQuickAdapter adapter, int position) {
        //状态 1.审批中 -2.未通过 3.待入库 4.待出库 5.出库成功
        StorageInHistoryBean.Data dd = (StorageInHistoryBean.Data) adapter.getData().get(position);


        // An empty status opens nothing.
        if (!TextUtils.isEmpty(dd.getStatus())) {
            //在待出库状态里面
            if (dd.getStatus().equals("4")) {
                Intent intent = new Intent(getContext(), StorageOutInputActivity.class);
                intent.putExtra("istorageOutNo", dd.getStorageOutNo());
                startActivityForResult(intent, REQUEST_CODE);
            } else if (dd.getStatus().equals("5")) {
                // The bill URL goes under "intent_stroage_search_data", which
                // StorageOutSuccessSection reads as its copyable link. That screen returns
                // RESULT_OK after a successful submit, which triggers the reload in
                // onActivityResult.
                Intent intent = new Intent(getContext(), StorageOutSuccessActivity.class);
                intent.putExtra("istorageOutNo", dd.getStorageOutNo());
                intent.putExtra("intent_stroage_search_data", dd.getOutStorageBillDocUrl());

                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
}
