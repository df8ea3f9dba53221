/*
 * Lists loan orders for the menu code LoanOrderHomePresenter.codes[5] in a pull-to-refresh list
 * the presenter drives after bind and init, with the same row tap and phone handling as the bind
 * card list. Each row also has a next button that opens LoanOrderWaitGpsFragment inside
 * FragmentShellActivity with that row's order. An RxBus handler drops rows once a
 * CompleteGpsSuccEvent names their loan number, and search replaces the list with results for
 * parameters built by the caller. initViews must run before initEvents, which uses the views it
 * finds.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.os.Bundle;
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
import com.garmelor.employee.home.common.event.CompleteGpsSuccEvent;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitGpsAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitGpsPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderWaitGpsFragment;
import com.garmelor.employee.home.scb_three.workbench.view.WaitGpsView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

/**
 * @名称： 待安装GPS列表
 */
public class WaitGpsSection extends BaseSection<WaitGpsPresenter> implements WaitGpsView {

    private WaitGpsAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public WaitGpsSection(Object object) {
        super(object);
    }

    @Override
    public WaitGpsPresenter onCreatePresenter() {
        return new WaitGpsPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The result of init is cast to WaitGpsAdapter, so the presenter has to create that
        // adapter type or this line throws ClassCastException.
        mAdapter = (WaitGpsAdapter) mPresenter
                .bind(mSwipeRefreshLayout, mRecyclerView)
                .init(8, getResource().getColor(R.color.white));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // Rows are read from mAdapter's typed data, so loanNo and memberNo need no cast
                // here.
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
                        LoanOrderEntity loanEntity =
                                (LoanOrderEntity) adapter.getData().get(position);
                        // A null or empty number shows an error toast instead of dialing.
                        if (TextUtils.isEmpty(loanEntity.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), loanEntity.contactMobileNo, false);
                        }
                        break;
                    // The next button hands the whole row entity to the GPS fragment instead of
                    // only its loan number.
                    case R.id.tv_next:
                        Bundle mBundle = new Bundle();
                        LoanOrderEntity entity = mAdapter.getData().get(position);
                        // If the row's entity is null the fragment still opens, with an empty
                        // bundle and no "order_bean".
                        if (entity != null) {
                            mBundle.putSerializable("order_bean", entity);
                        }
                        // The shell activity is told which fragment class to host and gets the
                        // bundle as that fragment's arguments.
                        Intent intent = FragmentShellActivity.createIntent(getContext(), LoanOrderWaitGpsFragment.class, mBundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> map) {
        //放置参数
        map.put("loanMenuCode", LoanOrderHomePresenter.codes[5]);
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
     * Runs when RxBus delivers a CompleteGpsSuccEvent; rows whose loanNo equals the event's are
     * removed and rows of other loans stay, e.g. loans A, B, C with an event for B leave A, C.
     */
    @Subscribe
    public void popFragment(CompleteGpsSuccEvent event) {
        List<LoanOrderEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).loanNo.equals(event.loanNo)) {
                mAdapter.remove(i);
            }
        }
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
