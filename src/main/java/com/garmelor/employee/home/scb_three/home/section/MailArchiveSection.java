/*
 * Shows mail archive records in a tabbed, paged list, with tab set-up, paging and click wiring
 * handled by MailArchivePresenter. The selected tab index is kept in tabType and sent with every
 * request as emailArchivesStatus, through putExtras for paged loads and directly into the search
 * map. Changing the tab reloads page 1. The detail child opens the detail screen for the tapped
 * record, and the add view opens the customer selector.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailArchiveAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailArchivePresenter;
import com.garmelor.employee.home.scb_three.home.ui.MailCustomerSelectorActivity;
import com.garmelor.employee.home.scb_three.home.ui.MailingFileDetailActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MailArchiveEntity;

import io.reactivex.functions.Consumer;

import java.util.Map;

import rx.functions.Action0;

public class MailArchiveSection extends BaseSection<MailArchivePresenter> implements BaseListView {
    private RecyclerView mRecyclerView;

    private MailArchiveAdapter mAdapter;

    private CommonTabLayout mTabLayout;

    private TextView tvAdd;

    public MailArchiveSection(Object source) {
        super(source);
    }

    @Override
    public MailArchivePresenter onCreatePresenter() {
        return new MailArchivePresenter(this);
    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);
        SwipeRefreshLayout mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
        tvAdd = findView(R.id.tv_add);

        mPresenter.initTab(mTabLayout);
        // The presenter is bound to the refresh layout and the list, and its init returns the
        // adapter, cast here to MailArchiveAdapter; initEvents uses mAdapter, so it must run after
        // this.
        mAdapter = (MailArchiveAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(7, getResource().getColor(R.color.color_EEEEEE));
    }

    @Override
    protected void initEvents() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index is stored before loadFirstPage, so the reload's putExtras already
                // sends the new status.
                tabType = position;
                mPresenter.loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MailArchiveEntity entity = (MailArchiveEntity) mAdapter.getItem(position);
                // 当子项中有多个点击事件的时候需要进行子项id的判断
                switch (view.getId()) {
                    case R.id.tv_detail: {
                        Intent intent = new Intent(getContext(), MailingFileDetailActivity.class);
                        // The tab index is sent as a string; taskNo and mailMgtNo are added only
                        // when the adapter returns an item for that position.
                        intent.putExtra("mailing_file_type", tabType + "");
                        if (entity != null) {
                            intent.putExtra("taskNo", entity.taskNo);
                            intent.putExtra("mailMgtNo", entity.mailMgtNo);
                        }
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Clicks on the add view go through the presenter's click helper, which calls accept to
        // open the customer selector.
        mPresenter.click(tvAdd, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(MailCustomerSelectorActivity.class);
            }
        });
    }

    /**
     * Selected tab index, 0 for the first tab; it is the value sent as emailArchivesStatus.
     */
    private int tabType = 0;

    @Override
    public void putExtras(Map<String, String> map) {
        // Adds the current tab as emailArchivesStatus to the parameters of a paged load.
        map.put("emailArchivesStatus", tabType + "");
    }

    /**
     * Runs a one-off search. The caller's map gets the current tab's status added to it, and
     * searchFinished, when given, runs on both success and failure before the indicator is hidden.
     */
    public void search(Map<String, String> searchMap, Action0 searchFinished) {
        showLoading();
        searchMap.put("emailArchivesStatus", tabType + "");
        mPresenter.search(searchMap, new ICallBack<BaseListBean<MailArchiveEntity>>() {
            @Override
            public void onSuccess(BaseListBean<MailArchiveEntity> data) {
                if (searchFinished != null)
                    searchFinished.call();
                hideLoading();
                // An empty result clears the current list.
                if (data.data != null && data.data.size() > 0) {
                    mAdapter.setNewData(data.data);
                    mRecyclerView.scrollToPosition(0);
                    // The list is replaced and scrolled to the top before the presenter's paging
                    // is reset, which ends load-more, so no unfiltered page is appended.
                    mPresenter.reset();
                } else {
                    mAdapter.setNewData(null);
                    mPresenter.reset();
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(String msg) {
                if (searchFinished != null)
                    searchFinished.call();
                hideLoading();
                Toasty.error(BaseApp.getContext(), msg);
            }
        });
    }

    @Override
    public void getPageDataSucc(BaseListBean data, int realLoad) {

    }

    @Override
    public void getPageDataFail(String errMsg, int realLoad) {

    }
}
