/*
 * Lists the storages for the signed-in user in pages, with pull-to-refresh and load-more, and lets
 * a row's change button rename a storage through a dialog. initViews does all the setup and starts
 * the first load, and initEvents is empty. mPage is shared state: refresh, the first load and a
 * successful update set it to 1, load-more increments it, and onFailure rolls it back. When the
 * dialog confirms, the presenter updates the storage number saved in mEditStorageNo with the new
 * name. onUpdateSuccess then closes the dialog and reloads from page 1.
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
import com.garmelor.employee.home.scb_three.home.adapter.StorageManagerAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageManagerPresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageManagerView;
import com.garmelor.employee.home.scb_three.weight.dialog.DialogupdateGarage;
import com.garmelor.model.home.storageInOut.StorageManagerBean;
import com.garmelor.model.util.BusinessUtil;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;

public class StorageManagerSection extends BaseSection<StorageManagerPresenter> implements StorageManagerView {


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private StorageManagerAdapter mStorageManagerAdapter;
    private int mPage = 1;

    public StorageManagerSection(Object target) {
        super(target);
    }

    @Override
    public StorageManagerPresenter onCreatePresenter() {
        return new StorageManagerPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built before the first refresh() below, since onSuccess writes to it.
        initAdapter();
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                refresh();
            }
        });
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void initEvents() {

    }

    private void refresh() {
        showLoading();
        // The same user id from BusinessUtil is sent in both id arguments.
        mPresenter.requestDate(BusinessUtil.getUserId(getContext()), BusinessUtil.getUserId(getContext()), mPage);
    }

    private void initAdapter() {
        mStorageManagerAdapter = new StorageManagerAdapter(getContext(), new ArrayList<>());
        mStorageManagerAdapter.openLoadAnimation(4);
        // Draws a 20dp white divider between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        mStorageManagerAdapter.bindToRecyclerView(mRecyclerView);
        mStorageManagerAdapter.disableLoadMoreIfNotFullPage();
        mStorageManagerAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mStorageManagerAdapter);
        mStorageManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses refresh(), so it also shows the loading view; onSuccess or
                // onFailure hides it again.
                mPage++;
                refresh();
            }
        }, mRecyclerView);
        mStorageManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the change button is handled; it shows the row's storage number in a toast
                // and opens the rename dialog for it.
                switch (view.getId()) {
                    case R.id.tv_change: {
                        String storageNo = ((StorageManagerBean.Data) adapter.getData().get(position)).getStorageNo();
                        Toasty.info(getContext(), "position" + storageNo);
                        showEditTextDialog(storageNo);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Created on the first rename and kept for later ones.
     */
    private DialogupdateGarage dialogupdateGarage;

    // storage being edited; the dialog is reused, so it reads this instead of a captured value
    private String mEditStorageNo;

    private void showEditTextDialog(final String storageNo) {
        // Set before show() so that okClick, which is bound once to the reused dialog, updates the
        // row tapped last.
        mEditStorageNo = storageNo;
        if (dialogupdateGarage == null) {
            dialogupdateGarage = new DialogupdateGarage(getContext(), new DialogupdateGarage.DialogListener() {
                @Override
                public void okClick(String name) {
                    mPresenter.updateGarage(mEditStorageNo, name.toString());
                }
            });
        }
        dialogupdateGarage.show();
    }

    @Override
    public void onSuccess(StorageManagerBean data) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        if (data.data != null && data.data.size() > 0) {
            if (mPage == 1) {
                mStorageManagerAdapter.setNewData(data.getData());

            } else {
                mStorageManagerAdapter.addData(data.data);
            }

            if (mStorageManagerAdapter.getData().size() >= Integer.parseInt(data.count)) {
                mStorageManagerAdapter.loadMoreEnd();
            } else {
                mStorageManagerAdapter.loadMoreComplete();
            }
        } else if (mPage == 1) {
            // An empty or null first page clears the list and shows no rows.
            mStorageManagerAdapter.setNewData(new ArrayList<>());
        } else {
            // An empty later page keeps the loaded rows and ends loading more.
            mStorageManagerAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onUpdateSuccess(BaseBean data) {
        // Reloads only when the dialog exists, which is always true after an update started from
        // it. The reload starts again from page 1.
        if (dialogupdateGarage != null) {
            dialogupdateGarage.dismiss();
            mPage = 1;
            refresh();
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed later page is rolled back, so the next load-more asks for the same page
        // again; a failed first page keeps the current rows.
        if (mPage > 1) {
            mPage--;
            mStorageManagerAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), message);
    }
}
