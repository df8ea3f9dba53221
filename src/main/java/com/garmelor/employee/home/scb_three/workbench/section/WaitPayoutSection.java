/*
 * Shows an order list backed by a presenter-built adapter, where tapping a row opens
 * CusDetailActivity and the customer-service icon dials the row's contact number. The base section
 * creates the presenter, initViews finds the refresh layout and recycler view, and initEvents
 * passes them to the presenter and keeps the adapter it returns. The only request parameter this
 * section adds is a loanMenuCode from index 8 of LoanOrderHomePresenter.codes. search replaces the
 * whole list with the returned rows.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitPayoutAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitPayoutPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitPayoutView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.Map;

import rx.functions.Action0;

public class WaitPayoutSection extends BaseSection<WaitPayoutPresenter> implements WaitPayoutView {

    /**
     * Set in initEvents from the presenter's bind/init chain; every listener and search callback
     * below reads it, so they depend on initEvents having run.
     */
    private WaitPayoutAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public WaitPayoutSection(Object object) {
        super(object);
    }

    @Override
    public WaitPayoutPresenter onCreatePresenter() {
        return new WaitPayoutPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {

        // bind is given the views found in initViews, so initViews must run first or it would
        // receive nulls; the arguments to init are passed on unchanged.
        mAdapter = mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so loanNo and memberNo come from
                // the row as the list stands at the moment of the tap.
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                intent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_customer_service:
                        // The listener's adapter is a raw BaseQuickAdapter, so its data comes back
                        // untyped and must be cast.
                        LoanOrderEntity entity = (LoanOrderEntity) adapter.getData().get(position);
                        // TextUtils.isEmpty is true for null as well as for an empty string, so
                        // both show the error toast instead of dialing.
                        if (TextUtils.isEmpty(entity.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), entity.contactMobileNo, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> params) {
        params.put("loanMenuCode", LoanOrderHomePresenter.codes[8]);
    }

    @Override
    public void getPageDataSucc(BaseListBean t, int tag) {

    }

    @Override
    public void getPageDataFail(String message, int tag) {

    }

    /**
     * The loading indicator is shown at once and hidden in both callbacks; searchFinished may be
     * null, and when given it runs before the indicator is hidden on either outcome.
     */
    public void search(Map<String, String> queryParam, Action0 searchFinished) {
        showLoading();
        mPresenter.search(queryParam, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> bean) {
                if (null != searchFinished)
                    searchFinished.call();
                hideLoading();

                // setNewData replaces the rows rather than appending them, and scrolling to
                // position 0 brings the first new result into view.
                mAdapter.setNewData(bean.data);
                mRecyclerView.scrollToPosition(0);

                // reset is called only on success and only after the new rows are set; a failed
                // search leaves the presenter and the current list unchanged.
                mPresenter.reset();
            }

            @Override
            public void onFail(String msg) {
                if (null != searchFinished)
                    searchFinished.call();
                hideLoading();

                Toasty.error(BaseApp.getContext(), msg);
            }
        });
    }

}
