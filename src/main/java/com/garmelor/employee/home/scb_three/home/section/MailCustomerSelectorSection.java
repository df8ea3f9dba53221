/*
 * Lists customers for mail archiving with pull-to-refresh and load-more, and marks customers
 * already passed in through the intent as not clickable. refresh asks
 * MailCustomerSelectorPresenter for page mPage with an empty second argument. The presenter
 * answers through onRequestDateSuccess or onRequestDateFail, which replace or append rows and step
 * mPage back when a later page brings nothing or fails. Tapping a row wraps it in a MailIntentDate
 * and opens the record selector.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailCustomerSelectorAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.MailCustomerSelectorPresenter;
import com.garmelor.employee.home.scb_three.home.ui.MailRecordSelectorActivity;
import com.garmelor.employee.home.scb_three.home.view.MailCustomerSelectorView;
import com.garmelor.model.entity.MailArchiveCustomerEntity;
import com.garmelor.model.home.mailRecord.MailCoustomersBean;
import com.garmelor.model.home.mailRecord.MailIntentDate;

import java.util.ArrayList;
import java.util.List;

public class MailCustomerSelectorSection extends BaseSection<MailCustomerSelectorPresenter> implements MailCustomerSelectorView {
    private RecyclerView mRecyclerView;
    MailCustomerSelectorAdapter mAdapter;
    /**
     * 1-based page being requested; a swipe sets it back to 1 and load-more raises it before
     * calling refresh.
     */
    int mPage = 1;
    private SwipeRefreshLayout mRefreshLayoutSwipe;
    /**
     * Customers handed in under "customerentity"; rows with a matching taskNo are marked with
     * canClick false.
     */
    ArrayList<MailArchiveCustomerEntity> intentListEntitys = new ArrayList<MailArchiveCustomerEntity>();

    public MailCustomerSelectorSection(Object source) {
        super(source);
    }

    @Override
    public MailCustomerSelectorPresenter onCreatePresenter() {
        return new MailCustomerSelectorPresenter(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView = findView(R.id.recyclerView);
        mRefreshLayoutSwipe = findView(R.id.swipe_refresh_layout);

        mRefreshLayoutSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                refresh();
            }
        });
        // The first page is requested as soon as the views are found, with the page still at 1.
        refresh();
    }
    private void refresh(){
        showLoading();
        mPresenter.requestDate(mPage + "","");
    }

    @Override
    protected void initEvents() {
        if (getIntent().getExtras()!= null) {
            // getSerializable gives null when extras exist without this key, which
            // onRequestDateSuccess handles by checking for null before marking rows.
            intentListEntitys = (ArrayList<MailArchiveCustomerEntity>) getIntent().getExtras().getSerializable("customerentity");
        }
        mAdapter = mPresenter.initCustomerAdapter(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage ++;
                refresh();
            }
        },mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entity is taken from the adapter's data and wrapped in a new
                // MailIntentDate for the record selector.
                MailArchiveCustomerEntity entity = (MailArchiveCustomerEntity) adapter.getData().get(position);
                MailIntentDate intentDate = new MailIntentDate();
                intentDate.setCustomerEntity(entity);
                MailRecordSelectorActivity.startMailRecordSelectorActivity(getContext(),intentDate);
            }
        });

    }

    @Override
    public void onRequestDateSuccess(MailCoustomersBean data) {
        hideLoading();
        mRefreshLayoutSwipe.setRefreshing(false);
        if (data.getData() !=null && data.getData().size() >0) {
            List<MailArchiveCustomerEntity> entityList  = data.getData();
            if (intentListEntitys != null && intentListEntitys.size() > 0) {
                // customers already passed in can't be selected again
                for (MailArchiveCustomerEntity entity : intentListEntitys) {
                    // Matching compares every passed-in customer with every row of this page by
                    // taskNo; for example, 2 passed in against 10 rows makes 20 comparisons.
                    for (MailArchiveCustomerEntity archiveCustomerEntity : entityList) {
                        if (archiveCustomerEntity.taskNo.equals(entity.taskNo)) {
                            archiveCustomerEntity.canClick = false;
                        }
                    }

                }
            }
            // Page 1 replaces the rows and later pages append, so the rows are marked before
            // either path shows them.
            if (mPage == 1) {
                mAdapter.setNewData(entityList);
            } else {
                mAdapter.addData(entityList);
            }
            // Loading stops once the row count reaches count. For example, 20 rows against a count
            // of 20 calls loadMoreEnd, while 10 against 20 only completes this load.
            if (mAdapter.getData().size() >= Integer.parseInt(data.count)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty response clears the list on page 1; on a later page loading ends.
            if (mPage == 1) {
                ArrayList<MailArchiveCustomerEntity> datalist = new ArrayList<>();
                mAdapter.setNewData(datalist);
            } else {
                mPage--;
                mAdapter.loadMoreEnd();
            }
        }


    }

    @Override
    public void onRequestDateFail(String msg) {
        // A failure stops the indicators, shows the message and, for load-more, steps mPage back.
        mRefreshLayoutSwipe.setRefreshing(false);
        hideLoading();
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
        Toasty.info(getContext(), msg);
    }
}
