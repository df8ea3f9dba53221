/*
 * Shows loan orders awaiting certification upload in a pull-to-refresh list and routes row
 * actions. initViews finds the refresh layout and recycler view that initEvents passes to the
 * presenter, which returns the adapter used everywhere else, so initViews must run first. Row taps
 * open customer details, the next button opens LoanOrderCertificationActivity, and the service
 * icon dials the contact number. A certification-completion bus event removes the finished order,
 * and search swaps in a fresh result.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteUploadCertificationSuccEvent;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitUploadCertificationAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitUploadCertificationPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderCertificationActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class WaitUploadCertificationSection extends BaseSection<WaitUploadCertificationPresenter>
        implements BaseListView {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WaitUploadCertificationAdapter mAdapter;

    public WaitUploadCertificationSection(Object rootView) {
        super(rootView);
    }

    @Override
    public WaitUploadCertificationPresenter onCreatePresenter() {
        return new WaitUploadCertificationPresenter(this);
    }


    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The adapter returned by the presenter's bind/init chain is cast to
        // WaitUploadCertificationAdapter; any other type throws ClassCastException here.
        mAdapter = (WaitUploadCertificationAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent detailsIntent = new Intent(getContext(), CusDetailActivity.class);
                // Loan and member numbers are read from the tapped row and sent as string extras
                // to CusDetailActivity.
                detailsIntent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                detailsIntent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(detailsIntent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the clicked position is cast to LoanOrderEntity and the child view's
                // id decides between the next button and the service icon.
                LoanOrderEntity data = (LoanOrderEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_next:
                        Intent intent = new Intent(getContext(), LoanOrderCertificationActivity.class);
                        // The order is attached under order_bean only when the row is non-null;
                        // the activity starts either way.
                        if (data != null) {
                            intent.putExtra("order_bean", data);
                        }
                        startActivity(intent);
                        break;
                    case R.id.iv_customer_service:
                        // A null or empty contact number gives an error toast rather than a dial
                        // attempt.
                        if (TextUtils.isEmpty(data.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), data.contactMobileNo, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> extras) {
        // This section tags its requests with the fourth entry of LoanOrderHomePresenter.codes
        // under loanMenuCode, one index below the contract-signing section.
        extras.put("loanMenuCode", LoanOrderHomePresenter.codes[3]);
    }

    @Subscribe
    public void popFragment(CompleteUploadCertificationSuccEvent event) {
        List<LoanOrderEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).loanNo.equals(event.loanNo)) {
                mAdapter.remove(i);
            }
        }
    }


    /**
     * Loading is shown before the presenter query; success and failure both hide it and invoke
     * searchFinished if given, so callers learn of completion in either case.
     */
    public void search(Map<String, String> extras, Action0 searchFinished) {
        showLoading();
        mPresenter.search(extras, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> result) {
                if (searchFinished != null) {
                    searchFinished.call();
                }

                hideLoading();
                // The fresh result replaces the list, the view scrolls to the top, and the
                // presenter is reset afterwards; failure leaves the old rows and shows the error
                // text as a toast.
                mAdapter.setNewData(result.data);
                mRecyclerView.scrollToPosition(0);
                mPresenter.reset();
            }

            @Override
            public void onFail(String error) {
                if (searchFinished != null) {
                    searchFinished.call();
                }

                hideLoading();
                Toasty.error(BaseApp.getContext(), error);
            }
        });
    }

    /**
     * These page callbacks have empty bodies; the section acts only on results from search.
     */
    @Override
    public void getPageDataSucc(BaseListBean result, int type) {

    }

    @Override
    public void getPageDataFail(String error, int type) {

    }
}
