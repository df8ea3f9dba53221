/*
 * Searches storage-in or storage-out records by keyword and lists the results in pages. A tap on
 * the search button sends the trimmed text with the storage type and page 1 to the presenter. The
 * presenter answers through onSuccess or onFailure, which fill or extend the list. Load-more sends
 * further pages with the keyword saved at search time. Tapping a result opens the storage-in or
 * storage-out entry screen, chosen by the type from the launching intent, and passes it the
 * selected item.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.ClearEditText;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageInSearchAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageInOutSearchPresent;
import com.garmelor.employee.home.scb_three.home.ui.StorageInInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageInSearchView;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;

/**
 * 搜索（入库和出库）
 */

public class StorageInOutSearchSection extends BaseSection<StorageInOutSearchPresent>
        implements View.OnClickListener,
        StorageInSearchView,
        BaseQuickAdapter.OnItemClickListener {

    private ImageView mSearchClearIv;
    private ClearEditText mSearchInputEt;
    private RecyclerView mSearchResultRv;
    private LinearLayout mSearchHistoryLl;
    private StorageInSearchAdapter mAdapter;
    /**
     * From the launching intent; it is sent with each search and decides which screen a tapped
     * result opens.
     */
    String mStorageType;
    private int mPage = 1;
    /**
     * Saved when the search button is tapped, so later pages repeat that search.
     */
    private String mKeyword;

    public StorageInOutSearchSection(Object target) {
        super(target);
    }

    @Override
    public StorageInOutSearchPresent onCreatePresenter() {
        return new StorageInOutSearchPresent(this);
    }


    @Override
    protected void initViews() {
        mStorageType = getIntent().getStringExtra("StorageType_key");//1 入库 2 出库
        TextView mTipTv = findView(R.id.tv_tip);
        mSearchInputEt = findView(R.id.et_search_input);
        mSearchResultRv = findView(R.id.rv_search_result);
        mSearchHistoryLl = findView(R.id.ll_search_history);
        TextView mSearchTv = findView(R.id.tv_search);
        mSearchTv.setOnClickListener(this);
        mTipTv.setText(TextUtil.getDesensityReplace("催收客户信息"));
    }

    @Override
    protected void initEvents() {
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchResultRv.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new StorageInSearchAdapter(getContext(), R.layout.item_storage_in_search, new ArrayList<>());
        // Binding attaches the adapter to the RecyclerView, so no setAdapter call is needed and
        // the load-more listener below can be registered without passing the view.
        mAdapter.bindToRecyclerView(mSearchResultRv);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                // Each further page uses the text of the last search, even if the box is edited
                // after it.
                mPresenter.searchCustomer(mStorageType, mKeyword, mPage);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search: {
                // Searches only when TextUtil.check accepts the input box, given the hint string.
                if (TextUtil.check(mSearchInputEt, getContext().getString(R.string.storage_in_search_hint))) {
                    // A new search starts again at page 1, so onSuccess replaces the old results
                    // instead of appending to them.
                    mPage = 1;
                    mKeyword = mSearchInputEt.getText().toString().trim();
                    mPresenter.searchCustomer(mStorageType, mKeyword, mPage);
                    showLoading();
                }
                break;
            }
        }
    }


    @Override
    public void onSuccess(StorageInSearchBean data) {
        hideLoading();
        if (data.data != null && data.data.size() > 0) {
            // The result area is shown only after a non-empty answer; nothing here hides it again.
            mSearchHistoryLl.setVisibility(View.VISIBLE);
            if (mPage == 1) {
                mAdapter.setNewData(data.getData());
            } else {
                mAdapter.addData(data.getData());
            }

            // Loading more stops once the row count reaches data.count, which must parse as an
            // integer; for example, 30 rows against "30" calls loadMoreEnd.
            if (mAdapter.getData().size() >= Integer.parseInt(data.count)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (mPage == 1) {
            // An empty or null first page clears the list and shows the empty view.
            mAdapter.setNewData(new ArrayList<>());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        Toasty.info(getContext(), message);
        // Only a failed later page is rolled back (page 3 fails, becomes 2, and the retry asks for
        // 3 again); a failed first search leaves the list unchanged.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check keeps a click on an empty adapter from reading a missing row; the whole
        // result item goes to the next screen under one extra key.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            StorageInSearchBean.Data data = (StorageInSearchBean.Data) adapter.getData().get(position);
            if (mStorageType.equals("1")) {
                Intent intent = new Intent(getContext(), StorageInInputActivity.class);
                intent.putExtra("intent_stroage_search_data", data);
                startActivity(intent);
            } else if (mStorageType.equals("2")) {
                Intent intent = new Intent(getContext(), StorageOutActivity.class);
                intent.putExtra("intent_stroage_search_data", data);
                startActivity(intent);
            }
        }
    }
}
