/*
 * Shows mailing record history under three tabs, with pull-to-refresh, a load-more page counter,
 * and an add button that opens the customer selector to start a new mailing. Tab entries pair each
 * title with the selected and unselected colours at the same index. A row's detail button opens
 * the mailing detail screen, and the adapter routes item and child clicks back to this class.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MainRecordHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailRecordHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.ui.MailCustomerSelectorActivity;
import com.garmelor.employee.home.scb_three.home.ui.MailingFileDetailActivity;
import com.garmelor.employee.home.scb_three.home.view.MailRecordHistoryView;
import com.garmelor.model.entity.TabEntity;
import com.garmelor.model.home.mailRecord.MainRecordHistoryBean;

import java.util.ArrayList;

/**
 * 邮寄资料记录
 */
public class MailRecordHistorySection extends BaseSection<MailRecordHistoryPresenter> implements
        MailRecordHistoryView,
        OnTabSelectListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener {

    private String[] mTitles = {"已审核", "待审核", "已拒绝"};
    /**
     * Both colour arrays have four entries, but only indices 0 to 2 are read, because the tab loop
     * is bounded by mTitles.length.
     */
    private int[] mIconUnselectIds = {R.color.white, R.color.white, R.color.white, R.color.white};
    private int[] mIconSelectIds = {R.color.color_E7B24D, R.color.color_E7B24D, R.color.color_E7B24D, R.color.color_E7B24D};

    private CommonTabLayout mTabLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MainRecordHistoryAdapter mAdapter;
    /**
     * Starts at 1 and goes up by one on each load-more request; no other code in this class reads
     * it.
     */
    private int mPage = 1;

    @Override
    public MailRecordHistoryPresenter onCreatePresenter() {
        return new MailRecordHistoryPresenter(this);
    }

    public MailRecordHistorySection(Object rootView) {
        super(rootView);

    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        Button button = findView(R.id.bt_add);
        button.setOnClickListener(this);

        // Sets the colour of the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initEvents() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The adapter is set up before the tabs are filled, so the list is bound when the tab
        // layout first renders.
        initAdapter();

        mTabLayout.setOnTabSelectListener(this);
        // Builds one tab per title, three in all, each taking the colour pair at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);

    }

    private void initAdapter() {
        ArrayList<MainRecordHistoryBean.Data> datas = new ArrayList<>();

        // Four default-constructed entries, so the list shows four rows before any data is loaded.
        datas.add(new MainRecordHistoryBean.Data());
        datas.add(new MainRecordHistoryBean.Data());
        datas.add(new MainRecordHistoryBean.Data());
        datas.add(new MainRecordHistoryBean.Data());

        mAdapter = new MainRecordHistoryAdapter(datas);
        // Binding to the RecyclerView attaches the adapter, and the empty view and load-more
        // listener below work against that view.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        // Each scroll-triggered load-more request only advances mPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.openLoadAnimation();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the detail button is handled, and the detail screen is opened without passing
            // the tapped row.
            case R.id.button_detail:
                //邮寄资料详情
                MailingFileDetailActivity.startMailRecordHistoryDetailActivity(getContext());
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_add:

                // Opens the selector with no preselected customers, unlike the customer list
                // section, which passes its current rows.
                MailCustomerSelectorActivity.startMailCustomerSelectorActivity(getContext());

                break;
        }
    }

    private void refresh() {


    }

}
