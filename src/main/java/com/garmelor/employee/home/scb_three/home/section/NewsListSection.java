/*
 * Shows a pull-to-refresh list of headline items and opens a detail page for the tapped item. The
 * presenter is created in onCreatePresenter and receives the swipe layout and recycler view in
 * initViews. It hands back the adapter there, and initEvents then attaches the click handler to
 * that adapter, so initViews has to run before initEvents.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.tool.PageTool;
import com.garmelor.employee.home.scb_three.home.adapter.NewsListAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.NewsListPresenter;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.HeadlineEntity;

import java.util.Map;

public class NewsListSection extends BaseSection<NewsListPresenter> implements BaseListView {
    private NewsListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public NewsListSection(Object parent) {
        super(parent);
    }

    @Override
    public NewsListPresenter onCreatePresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        // The bind/init chain returns the adapter as a general type, and the cast assumes the
        // presenter supplies a NewsListAdapter; any other type throws a ClassCastException here.
        mAdapter = (NewsListAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView)
                .init(8, getResource().getColor(R.color.white));
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the item is whatever the
                // presenter last loaded at that row, and its url goes unchanged to the detail
                // page.
                HeadlineEntity item = (HeadlineEntity) adapter.getData().get(position);
                PageTool.toNewsDetailActivity(getContext(), item.url);
            }
        });
    }

    @Override
    public void getPageDataSucc(BaseListBean t, int pageCount) {

    }

    @Override
    public void getPageDataFail(String msg, int totalPage) {

    }

    @Override
    public void putExtras(Map<String, String> params) {

    }
}
