/*
 * Shows a refreshable list of loan orders for one menu tab and routes taps on it. initViews finds
 * the refresh layout and list, and initEvents hands both to the presenter, which returns the
 * adapter, so initEvents depends on initViews having run first. Tapping a row opens the customer
 * detail. Tapping a button inside a row either opens the bill detail or dials the contact number.
 * search runs a filtered query, replaces the adapter's contents with the result and resets the
 * presenter.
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
import com.garmelor.employee.home.scb_three.workbench.adapter.AlreadyPayoutAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.AlreadyPayoutPresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.BillDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.view.AlreadyPayoutView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.Map;

import rx.functions.Action0;

public class AlreadyPayoutSection extends BaseSection<AlreadyPayoutPresenter> implements AlreadyPayoutView {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This is null until initEvents assigns it from the presenter, so the click handlers and
     * search both need initEvents to have run first.
     */
    private AlreadyPayoutAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public AlreadyPayoutSection(Object controller) {
        super(controller);
    }

    @Override
    public AlreadyPayoutPresenter onCreatePresenter() {
        return new AlreadyPayoutPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // bind attaches the refresh layout and RecyclerView to the presenter, and init returns the
        // adapter it built. What the 8 and the white colour do is decided inside the presenter.
        mAdapter = mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8,getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // position indexes the adapter's current data, which is whatever the last
                // setNewData or page load placed there.
                intent.putExtra("loanNo",mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo",mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives a raw BaseQuickAdapter, so the item has to be cast back to
                // LoanOrderEntity.
                final LoanOrderEntity entity = (LoanOrderEntity)adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_next: {
                        Intent intent = new Intent(getContext(), BillDetailActivity.class);
                        // If the entity is null, the bill detail still opens, but without a loanNo
                        // extra.
                        if (entity != null) {
                            intent.putExtra("loanNo", entity.loanNo);
                        }
                        startActivity(intent);
                    }
                    break;
                    case R.id.iv_customer_service: {
                        // TextUtils.isEmpty covers both null and "", so either one shows the
                        // invalid-phone toast and no call is placed.
                        if (TextUtils.isEmpty(entity.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), entity.contactMobileNo, false);
                        }
                    }
                    break;

                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> extras) {
        // Adds the menu code from slot 9 of LoanOrderHomePresenter.codes to the extras map passed
        // in, under the key loanMenuCode.
        extras.put("loanMenuCode", LoanOrderHomePresenter.codes[9]);
    }

    /**
     * searchFinished may be null. When it is set, it is called on both success and failure, before
     * the loading indicator is hidden, so the caller can end its own search state in either case.
     */
    public void search(Map<String, String> map, Action0 searchFinished) {
        showLoading();
        mPresenter.search(map, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> bean) {
                if (searchFinished != null) {
                    searchFinished.call();
                }
                hideLoading();
                // The whole list is replaced rather than appended to, then scrolled to the top so
                // the first match is visible.
                mAdapter.setNewData(bean.data);
                mRecyclerView.scrollToPosition(0);
                // reset is called only after a successful search, never on failure.
                mPresenter.reset();
            }

            @Override
            public void onFail(String s) {
                if(searchFinished!=null){
                    searchFinished.call();
                }
                hideLoading();
                Toasty.error(BaseApp.getContext(), s);
            }
        });

    }

    /**
     * Left empty: this section shows search results through the callback in search, not through
     * these page callbacks.
     */
    @Override
    public void getPageDataSucc(BaseListBean bean, int pageNum) {

    }

    @Override
    public void getPageDataFail(String msg, int pageNum) {

    }
}
