/*
 * Shows a tabbed, paged list of repayment customers with pull-to-refresh and load-more, without a
 * presenter. initViews must run before initEvents, because initEvents uses the views it finds;
 * initEvents then builds the tabs and starts the first refresh. Each refresh or load-more starts a
 * Request thread that waits and then posts success or failure back on the main thread. setData
 * consumes each success, advancing nextRequestPage and telling the adapter whether more pages may
 * follow.
 */
package com.garmelor.employee.repaymentcustomer.mvp.section;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.repaymentcustomer.R;
import com.garmelor.employee.repaymentcustomer.adapter.RepaymentCusManagmentAdapter;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

import java.util.ArrayList;
import java.util.List;

public class RepaymentCusManagmentSection extends BaseSection {

    /**
     * Field initializers run after super(element), so getContext() must already work once
     * BaseSection's constructor returns.
     */
    private String[] mTitles = {getContext().getString(R.string.all), getContext().getString(R.string.repayment), getContext().getString(R.string.overdue), getContext().getString(R.string.closed)};
    /**
     * The color arrays are indexed by the same position as mTitles, so all three need the same
     * length; initEvents reads them up to mTitles.length.
     */
    private int[] mIconUnselectIds = {
            R.color.white, R.color.white,
            R.color.white, R.color.white};
    private int[] mIconSelectIds = {
            R.color.color_E7B24D, R.color.color_E7B24D,
            R.color.color_E7B24D, R.color.color_E7B24D};
    /**
     * In setData, a page shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 6;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RepaymentCusManagmentAdapter mRepaymentCusAdapter;
    private RecyclerView mRecyclerView;

    private CommonTabLayout mTabLayout;
    /**
     * Next page to request: refresh resets it to 1, and setData advances it after each successful
     * page.
     */
    private int nextRequestPage = 1;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public RepaymentCusManagmentSection(Object element) {
        super(element);
    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRepaymentCusAdapter = new RepaymentCusManagmentAdapter(getContext());
        mRepaymentCusAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mRepaymentCusAdapter);


    }

    @Override
    protected void initEvents() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mRepaymentCusAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        // Item taps are received but do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        // Shows the spinner for the first refresh below; the success and failure callbacks in
        // refresh turn it off.
        mSwipeRefreshLayout.setRefreshing(true);

        // The selected position is not passed to Request, so every tab loads the same rows.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }

        mTabLayout.setTabData(mTabEntities);

        refresh();

    }

    /**
     * Tab model for CommonTabLayout; the icon fields hold the color resource ids passed in from
     * the arrays above.
     */
    class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    private void refresh() {
        nextRequestPage = 1;

        // Load-more is switched off while the refresh runs and switched back on in both callbacks,
        // so no load-more runs alongside the refresh.
        mRepaymentCusAdapter.setEnableLoadMore(false);

        showLoading();

        new Request(nextRequestPage, new RequestCallBack() {
            @Override
            public void success(List<RepaymentCusManagmentBean.Data> data) {
                // Replaces the list with page 1 and advances nextRequestPage to 2.
                setData(true, data);
                mRepaymentCusAdapter.setEnableLoadMore(true);

                mSwipeRefreshLayout.setRefreshing(false);

                hideLoading();

            }

            @Override
            public void fail(Exception e) {
                Toasty.normal(getContext(), "net error");
                // On failure nextRequestPage stays 1, so the next load-more replaces the list
                // instead of appending.
                mRepaymentCusAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);

                hideLoading();

            }
        }).start();
    }


    private void loadMore() {
        new Request(nextRequestPage, new RequestCallBack() {
            @Override
            public void success(List<RepaymentCusManagmentBean.Data> data) {

                // True only when no page has been consumed since the last reset, for example after
                // a failed refresh.
                boolean isRefresh = nextRequestPage == 1;
                // The rows come from getData(10), not from data; since 10 is at least PAGE_SIZE 6,
                // setData calls loadMoreComplete on this path.
                setData(isRefresh, getData(10));
            }

            @Override
            public void fail(Exception e) {
                // Shows the adapter's load-more failure state; nextRequestPage is unchanged, so a
                // retry asks for the same page.
                mRepaymentCusAdapter.loadMoreFail();
                Toasty.normal(getContext(), "网络错误");
            }
        }).start();
    }

    // 生成模拟数据
    private List<RepaymentCusManagmentBean.Data> getData(final int size) {
        // Builds size identical rows with fixed field values.
        List<RepaymentCusManagmentBean.Data> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            RepaymentCusManagmentBean.Data data = new RepaymentCusManagmentBean.Data();
            data.applyProduct = "13000000000";
            data.customerName = "张三";
            data.customerPhone = "13000000000";
            data.applyProduct = "车主贷";
            data.loanDate = "2018-06-30";
            data.collectionRecord = "2";
            list.add(data);

        }
        return list;
    }


    /**
     * Thread that sleeps, then posts fail or success on the main thread, so the callbacks may
     * touch views. Its static flags are shared by every Request. Page 2 fails once after each
     * page-1 request. Page-1 requests alternate between 6 rows and 1 row, and page 4 returns 1
     * row.
     */
    static class Request extends Thread {
        private int mPage;
        private RequestCallBack mCallBack;
        private Handler mHandler;
        private static final int PAGE_SIZE = 6;
        private static boolean mFirstPageNoMore;
        private static boolean mFirstError = true;

        public Request(int page, RequestCallBack callBack) {
            this.mPage = page;
            this.mCallBack = callBack;
            // Bound to the main looper, so posts from run are delivered on the UI thread.
            mHandler = new Handler(Looper.getMainLooper());
        }

        private List<RepaymentCusManagmentBean.Data> getData(final int size) {
            List<RepaymentCusManagmentBean.Data> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {

                RepaymentCusManagmentBean.Data data = new RepaymentCusManagmentBean.Data();
                data.applyProduct = "13000000000";
                data.customerName = "张三";
                data.customerPhone = "13000000000";
                data.applyProduct = "车主贷";
                data.loanDate = "2018-06-30";
                data.collectionRecord = "2";
                list.add(data);

            }
            return list;
        }

        @Override
        public void run() {
            try {
                // An interrupt only cuts the delay short; the result is still posted.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            //模拟一个错误
            if (mPage == 2 && mFirstError) {
                // Cleared so the next request for page 2 succeeds.
                mFirstError = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBack.fail(new RuntimeException("fail"));
                    }
                });
            } else {
                //模拟正常返回数据
                int size = PAGE_SIZE;
                //模拟最后一页不足一页数据
                if (mPage == 4) {
                    size = 1;
                }
                //模拟第一页
                else if (mPage == 1) {
                    //交替模拟第一页不足一页数据
                    if (mFirstPageNoMore) {
                        size = 1;
                    }
                    // Flips on each page-1 call: the first call returns 6 rows, the next returns
                    // 1, then 6 again.
                    mFirstPageNoMore = !mFirstPageNoMore;
                    // A page-1 request re-arms the page-2 failure, so each refresh cycle sees that
                    // failure once.
                    if (!mFirstError) {
                        mFirstError = true;
                    }
                }

                final int dataSize = size;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBack.success(getData(dataSize));
                    }
                });
            }
        }
    }

    interface RequestCallBack {
        void success(List<RepaymentCusManagmentBean.Data> data);

        void fail(Exception e);
    }

    /**
     * Consumes one successful page. Example: a refresh with 1 row gives setNewData,
     * nextRequestPage 2 and loadMoreEnd(true); a refresh with 6 rows gives loadMoreComplete
     * instead.
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even when data is null or empty, so the next request moves on a page.
        nextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mRepaymentCusAdapter.setNewData(data);
        } else {
            // An empty append is skipped, but it still ends load-more below, because its size 0 is
            // below PAGE_SIZE.
            if (size > 0) {
                mRepaymentCusAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mRepaymentCusAdapter.loadMoreEnd(isRefresh);
            Toasty.normal(getContext(), "no more data");
        } else {
            mRepaymentCusAdapter.loadMoreComplete();
        }
    }

    @Override
    public IController.IPresenter onCreatePresenter() {
        // No presenter: the section starts its own Request threads.
        return null;
    }
}
