/*
 * Runs paging for the overdue list and implements OverdueListView to receive the results. First
 * entry and pull-to-refresh reset to page 1 with TYPE_REFRESH and replace the list. A load-more
 * increments pageIndex, requests with TYPE_MORE and appends the rows. A failed load-more steps
 * pageIndex back so the retry asks for the same page. initEvents uses the views and adapter
 * created in initViews.
 */
package com.garmelor.componentoverdue.overdue_list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentoverdue.R;
import com.garmelor.model.overdue.OverdueEntity;

import java.util.ArrayList;
import java.util.List;

public class OverdueListSection extends BaseSection<OverdueListPresenter> implements OverdueListView {
    private final int PAGE_SIZE = 10;
    private final int PAGE_START = 1;
    /**
     * The page number most recently requested.
     */
    private int pageIndex = PAGE_START;
    /**
     * Number of rows currently in the adapter, compared against the server's count to decide
     * whether more pages exist.
     */
    private int mCurrentCount = 0;

    /**
     * This list is handed to the adapter and is refilled in place on refresh.
     */
    private List<OverdueEntity.Data> datas = new ArrayList<>();
    private OverdueListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * These type tags travel through the presenter unchanged and select the branch taken in each
     * callback.
     */
    private final int TYPE_REFRESH = 1;
    private final int TYPE_MORE = 2;

    public OverdueListSection(Object object) {
        super(object);
    }

    @Override
    public OverdueListPresenter onCreatePresenter() {
        return new OverdueListPresenter(this);
    }



    @Override
    protected void initViews() {
        swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        recyclerView = findView(R.id.recyclerView);

        // mAdapter has to exist before initEvents attaches the load-more listener to it.
        mAdapter = mPresenter.initRecyclerView(recyclerView, datas);

        loadFirstPage();

    }

    @Override
    protected void initEvents() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced before the request is sent. getPageDataFail undoes the
                // step if the request fails.
                pageIndex++;
                Logger.t(TAG).d("加载第" + pageIndex + "页数据, 每页大小为" + PAGE_SIZE);
                mPresenter.getPageDatas(pageIndex, PAGE_SIZE, TYPE_MORE);
                Logger.t(TAG).d("当前页码指针为" + pageIndex);

            }
        }, recyclerView);

        //此处也可设置item的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


    }



    /**
     * 第一次进入和刷新时加载数据
     */
    private void loadFirstPage() {
        showLoading();
        // The literal 1 equals PAGE_START. Refresh always restarts paging from the first page.
        pageIndex = 1;
        Logger.t(TAG).d("进入时加载第" + pageIndex + "页数据, 每页大小为" + PAGE_SIZE);
        mPresenter.getPageDatas(pageIndex, PAGE_SIZE, TYPE_REFRESH);
        Logger.t(TAG).d("当前页码指针为" + pageIndex);
    }




    @Override
    public void getPageDataSucc(OverdueEntity data, int type) {
        hideLoading();

        if (type == TYPE_REFRESH) {
            //刷新当前页，更新当前条目总数的显示
            datas.clear();
            // datas is cleared and refilled, so on refresh the old rows are replaced rather than
            // appended.
            datas.addAll(data.data);
            //加载第一页数据，更新当前的总条目数
            mAdapter.setNewData(datas);
            mCurrentCount = mAdapter.getData().size();
            swipeRefreshLayout.setRefreshing(false);
        }

        if(type == TYPE_MORE){
            // The count is compared before the new rows are appended. For example, with count
            // "25": at 20 rows, the next page is appended and the total becomes 25; on the
            // following load-more, 25 < 25 is false, so loadMoreEnd stops paging.
            if (mCurrentCount < Integer.parseInt(data.count)) {
                mAdapter.addData(data.data);
                mCurrentCount =  mAdapter.getData().size();
                mAdapter.loadMoreComplete();
            } else {
                // The rows just fetched are not added in this branch.
                mAdapter.loadMoreEnd();
            }

        }





    }

    @Override
    public void getPageDataFail(String message, int type) {
        hideLoading();

        if (type == TYPE_REFRESH) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if(type == TYPE_MORE){
            Logger.t(TAG).d("加载更多失败, 当前页码指针为" + pageIndex);
            // For example, if loading page 3 fails, the counter drops back to 2, so the next
            // load-more requests page 3 again.
            pageIndex--;
            Logger.t(TAG).d("加载更多失败, 当前页码指针回退到上一页, 回退后为" + pageIndex);
            mAdapter.loadMoreFail();
        }

        // The error toast is shown for both refresh and load-more failures.
        Toasty.error(getContext(),message);


    }



}
