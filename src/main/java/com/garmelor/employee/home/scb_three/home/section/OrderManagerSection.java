/*
 * Lists loan orders in a pull-to-refresh view. A tapped order opens a customer detail screen, the
 * customer-service icon dials the order's contact number, and filtered searches replace the whole
 * list. The presenter is bound to the views in initEvents rather than initViews, and that call is
 * where mAdapter is set, so both click handlers and search depend on initEvents having run.
 * Searches go through the presenter, whose callback updates that same adapter and recycler view.
 */
package com.garmelor.employee.home.scb_three.home.section;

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
import com.garmelor.employee.home.scb_three.home.adapter.OrderManagerAdapter;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.home.presenter.OrderManagerPresenter;
import com.garmelor.employee.home.scb_three.home.view.OrderManagerView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.Map;

import rx.functions.Action0;

public class OrderManagerSection extends BaseSection<OrderManagerPresenter> implements OrderManagerView {
    private OrderManagerAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public OrderManagerSection(Object parent) {
        super(parent);
    }

    @Override
    public OrderManagerPresenter onCreatePresenter() {
        return new OrderManagerPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The cast assumes the presenter's init returns an OrderManagerAdapter. The views passed
        // in are the ones found in initViews, so initViews must already have run.
        mAdapter = (OrderManagerAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView)
                .init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // Both extras are read from the adapter's data at the tapped position, so the
                // detail screen gets the loan and member numbers of exactly that row.
                intent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LoanOrderEntity item = mAdapter.getData().get(position);
                // Only the customer-service icon is handled; a child click from any other view
                // falls through the switch and does nothing.
                switch (view.getId()) {
                    case R.id.iv_customer_service:
                        // A null or empty contact number is caught by TextUtils.isEmpty and shows
                        // an error toast instead of starting a call.
                        if (TextUtils.isEmpty(item.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), item.contactMobileNo, false);
                        }
                        break;
                }
            }
        });
    }

    public void search(Map<String, String> params, Action0 searchFinished) {
        showLoading();

        mPresenter.search(params, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> t) {
                // searchFinished is optional. When given, it runs on both success and failure,
                // before the loading indicator is hidden.
                if (searchFinished != null) {
                    searchFinished.call();
                }

                hideLoading();
                // The result replaces the whole list instead of being appended, and scrolling back
                // to position 0 keeps the first match in view.
                mAdapter.setNewData(t.data);
                mRecyclerView.scrollToPosition(0);

                mPresenter.reset();
            }

            @Override
            public void onFail(String msg) {
                if (searchFinished != null) {
                    searchFinished.call();
                }

                hideLoading();
                Toasty.error(BaseApp.getContext(), msg);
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
