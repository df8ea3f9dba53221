/*
 * Lists loan orders for the menu code LoanOrderHomePresenter.codes[2] in a pull-to-refresh list
 * that the presenter drives after bind and init. initViews must run before initEvents, which
 * passes the found views to the presenter and keeps the adapter it returns. Row taps open
 * CusDetailActivity for that order, the phone icon dials the order's contact, and search replaces
 * the list with results for parameters built by the caller.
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
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitBindCardAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitBindCardPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitBindCardView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.Map;

import rx.functions.Action0;

public class WaitBindCardSection extends BaseSection<WaitBindCardPresenter> implements WaitBindCardView {

    private WaitBindCardAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public WaitBindCardSection(Object object) {
        super(object);
    }

    @Override
    public WaitBindCardPresenter onCreatePresenter() {
        return new WaitBindCardPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The result of init is cast to WaitBindCardAdapter, so the presenter has to create that
        // adapter type or this line throws ClassCastException.
        mAdapter = (WaitBindCardAdapter) mPresenter
                .bind(mSwipeRefreshLayout, mRecyclerView)
                .init(8, getResource().getColor(R.color.white));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // Rows are read from mAdapter's typed data, so loanNo and memberNo need no cast
                // here.
                intent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo", mAdapter.getData().get(position) .memberNo);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the phone icon is handled; any other child click does nothing.
                switch (view.getId()) {
                    case R.id.iv_customer_service:
                        LoanOrderEntity loanEntity =
                                (LoanOrderEntity) adapter.getData().get(position);
                        // A null or empty number shows an error toast instead of dialing.
                        if (TextUtils.isEmpty(loanEntity.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), loanEntity.contactMobileNo, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> map) {
        //放置参数
        map.put("loanMenuCode", LoanOrderHomePresenter.codes[2]);
    }

    /**
     * Both page callbacks are empty, so page loads cause no extra work in this section.
     */
    @Override
    public void getPageDataSucc(BaseListBean bean, int page) {

    }

    @Override
    public void getPageDataFail(String exceptionInfo, int page) {

    }

    /**
     * callBack may be null; when given, it runs on success and failure alike, before the loading
     * view is hidden.
     */
    public void search(Map<String, String> params, final Action0 callBack) {
        showLoading();
        mPresenter.search(params, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> data) {

                if (callBack != null) {
                    callBack.call();
                }

                hideLoading();
                // The list is replaced rather than appended, scrolled back to the top, and reset
                // is called on the presenter after the new data is in place.
                mAdapter.setNewData(data.data);
                mRecyclerView.scrollToPosition(0);
                mPresenter.reset();
            }

            @Override
            public void onFail(String message) {

                if (callBack != null) {
                    callBack.call();
                }

                hideLoading();
                // The toast uses the application context rather than the section's context.
                Toasty.error(BaseApp.getContext(), message);
            }
        });
    }
}
