/*
 * Shows a refreshable order list where the next button accepts an order through the presenter and
 * the service icon dials the row's contact number. Tapping a row opens CusDetailActivity. The
 * presenter is bound in initEvents to the views found in initViews and returns the adapter kept
 * here. List requests carry a loanMenuCode from index 0 of LoanOrderHomePresenter.codes. search
 * replaces the rows. When an order is accepted, an UpdateRedNumBean is posted on the RxBus and
 * that order is removed from the list.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitReceiveOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitReceiveOrderPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitReceiveOrderView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.Map;

import rx.functions.Action0;

public class WaitReceiveOrderSection extends BaseSection<WaitReceiveOrderPresenter> implements WaitReceiveOrderView {

    /**
     * Set in initEvents; the click listeners, the accept callback and search all use it after
     * that.
     */
    private WaitReceiveOrderAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public WaitReceiveOrderSection(Object object) {
        super(object);
    }

    @Override
    public WaitReceiveOrderPresenter onCreatePresenter() {
        return new WaitReceiveOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // Depends on initViews having assigned both views, since they are passed straight to bind.
        mAdapter = mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // loanNo and memberNo are read from the tapped row in the adapter's current list.
                intent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_next:
                        // The indicator is shown before the request and is hidden in both the
                        // success and failure callbacks.
                        showLoading();
                        // Captured as final so the asynchronous callback can find this same order
                        // again after the request completes.
                        final LoanOrderEntity entity = mAdapter.getData().get(position);
                        mPresenter.confirmReceiveOrder(entity.loanNo, new ICallBack<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                hideLoading();

                                Toasty.success(getContext(), "接单成功");

                                // Builds a two-entry state with key 0 set to false and key 1 set
                                // to true, wrapped in UpdateRedNumBean for subscribers to that
                                // event.
                                SparseBooleanArray state = new SparseBooleanArray();
                                state.put(0, false);
                                state.put(1, true);
                                UpdateRedNumBean updateRedNumBean = new UpdateRedNumBean(state);
                                RxBus.get().post(updateRedNumBean);

                                // Looks the entity up again instead of reusing position, because
                                // the list may be refreshed or searched while the request is
                                // running. If that happens, the original position could point at a
                                // different row.
                                int index = mAdapter.getData().indexOf(entity);
                                // indexOf returns -1 when the order is no longer in the list, and
                                // in that case nothing is removed.
                                if (index >= 0) {
                                    mAdapter.remove(index);
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();

                                // On failure the row stays in place, so the user can try again.
                                Toasty.error(getContext(), msg);
                            }
                        });
                        break;
                    case R.id.iv_customer_service:
                        // The listener's raw adapter returns untyped items, so the row is cast.
                        LoanOrderEntity entity1 = (LoanOrderEntity) adapter.getData().get(position);
                        // Both null and empty numbers fail this check and show the error toast
                        // instead of dialing.
                        if (TextUtils.isEmpty(entity1.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), entity1.contactMobileNo, false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> params) {
        // The only parameter this section adds to its list requests.
        params.put("loanMenuCode", LoanOrderHomePresenter.codes[0]);
    }

    @Override
    public void getPageDataSucc(BaseListBean t, int tag) {

    }

    @Override
    public void getPageDataFail(String message, int tag) {

    }

    public void search(Map<String, String> queryParam, Action0 searchFinished) {
        // searchFinished is optional; when present it is invoked before hideLoading, on success
        // and on failure.
        showLoading();
        mPresenter.search(queryParam, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> bean) {
                if (null != searchFinished)
                    searchFinished.call();
                hideLoading();

                // The returned rows replace the list instead of being appended, and the view
                // scrolls back to its first item.
                mAdapter.setNewData(bean.data);
                mRecyclerView.scrollToPosition(0);

                // reset runs only after a successful search has put its rows in place; a failure
                // leaves the presenter and the list as they were.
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
