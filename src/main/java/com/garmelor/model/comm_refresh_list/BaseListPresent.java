package com.garmelor.model.comm_refresh_list;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.model.R;
import com.garmelor.model.api.Api;
import com.garmelor.model.constant.Constant;
import com.garmelor.model.util.PageUtil;
import com.garmelor.model.view.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list presenter. bind(...).init(...) sets up the list: pull to refresh reloads page 1,
 * load-more asks for the next page, an empty view shows when there are no rows. Each request
 * carries currentPage (1-based) and pageSize plus whatever the view adds in putExtras; the result
 * also goes to the view's getPageDataSucc/Fail with TYPE_REFRESH or TYPE_MORE.
 * Subclasses supply only the adapter and the query.
 */
public abstract class BaseListPresent<E, A extends BaseQuickAdapter, V extends BaseListView>
        extends BasePresenter<V> {

    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_MORE = 2;

    private static final int PAGE_START = 1;

    private A mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Last page shown: set when a page arrives, so a failed refresh keeps the page of the rows
     * still shown. reset sets it back to 1.
     */
    private int mCurrentPage = PAGE_START;

    public BaseListPresent(V view) {
        super(view);
    }

    @NonNull
    public abstract A createAdapter();

    public abstract Observable<BaseListBean<E>> getQueryObservable(Map<String, String> map, Api api);

    public BaseListPresent<E, A, V> bind(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mRecyclerView = recyclerView;
        return this;
    }

    /**
     * Sets up the list bound before and loads the first page.
     *
     * @param dividerDp    分割线高度(dp), 0 = 无分割线
     * @param dividerColor 分割线颜色
     * @return the adapter from createAdapter
     */
    public A init(int dividerDp, int dividerColor) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (dividerDp > 0) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                    DensityUtil.dp2px(getContext(), dividerDp), dividerColor));
        }
        mAdapter = createAdapter();
        // The empty view needs the adapter bound to the RecyclerView first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPageData(mCurrentPage + 1, TYPE_MORE);
            }
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        loadFirstPage();
        return mAdapter;
    }

    public void loadFirstPage() {
        mSwipeRefreshLayout.setRefreshing(true);
        // No load-more while page 1 is on its way.
        mAdapter.setEnableLoadMore(false);
        getPageData(PAGE_START, TYPE_REFRESH);
    }

    /**
     * Back to page 1, for when the view has put a fresh first page (a search result) into the
     * adapter itself. A search answers every match at once, so nothing more is loaded after it
     * (a further page would be one of the unfiltered list).
     */
    public void reset() {
        mCurrentPage = PAGE_START;
        mAdapter.loadMoreEnd();
    }

    private void getPageData(final int page, final int type) {
        final Map<String, String> map = new HashMap<>();
        map.put(Constant.HttpParams.CURRENT_PAGE, page + "");
        map.put(Constant.HttpParams.PAGE_SIZE, Constant.RequestDate.PAGE_SIZE);
        mView.putExtras(map);
        addDisposable(getQueryObservable(map, RetrofitUtil.create(Api.class)), new ICallBack<BaseListBean<E>>() {
            @Override
            public void onSuccess(BaseListBean<E> bean) {
                if (!isViewAttach()) {
                    return;
                }
                if (type == TYPE_REFRESH) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setNewData(bean.data);
                    mAdapter.setEnableLoadMore(true);
                } else if (bean.data != null) {
                    mAdapter.addData(bean.data);
                }
                mCurrentPage = page;
                if (hasMorePage(bean, page)) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                mView.getPageDataSucc(bean, type);
            }

            @Override
            public void onFail(String message) {
                if (!isViewAttach()) {
                    return;
                }
                if (type == TYPE_REFRESH) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.loadMoreFail();
                }
                Toasty.error(getContext(), message);
                mView.getPageDataFail(message, type);
            }
        });
    }

    /**
     * count is the total number of rows; without it a full page means there may be more.
     */
    private boolean hasMorePage(BaseListBean<E> bean, int page) {
        int pageSize = Integer.parseInt(Constant.RequestDate.PAGE_SIZE);
        if (TextUtils.isEmpty(bean.count)) {
            return bean.data != null && bean.data.size() >= pageSize;
        }
        return PageUtil.hasMorePage(Integer.parseInt(bean.count), pageSize, page);
    }
}
