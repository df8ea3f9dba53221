/*
 * Backs an order list whose rows open CusDetailActivity on tap, open LoanOrderPoundageActivity
 * with the row's entity from the next button, and dial the contact number from the service icon.
 * The presenter is created by the base section and bound in initEvents to the views found in
 * initViews, returning the adapter this section keeps. Its list requests add a loanMenuCode from
 * index 6 of LoanOrderHomePresenter.codes. search replaces the list's contents. A subscribed
 * CompletePoundageSuccEvent takes the matching order out of the list.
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
import com.garmelor.employee.home.common.event.CompletePoundageSuccEvent;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitPoundageAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitPoundagePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderPoundageActivity;
import com.garmelor.employee.home.scb_three.workbench.view.WaitPoundageView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class WaitPoundageSection extends BaseSection<WaitPoundagePresenter> implements WaitPoundageView {

    /**
     * Filled in by initEvents; the listeners, popFragment and search all read it afterwards.
     */
    private WaitPoundageAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    public WaitPoundageSection(Object object) {
        super(object);
    }

    @Override
    public WaitPoundagePresenter onCreatePresenter() {
        return new WaitPoundagePresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // bind takes the views that initViews found, so initViews has to come first; init receives
        // its arguments as given.
        mAdapter = mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                // position refers to the adapter's list as it is when the row is tapped.
                intent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_next:
                        // Taken from mAdapter's typed data, so no cast is needed here.
                        LoanOrderEntity entity = mAdapter.getData().get(position);
                        Intent intent = new Intent(getContext(), LoanOrderPoundageActivity.class);
                        // A null entity still starts the activity, just without order_bean; the
                        // putExtra overload used here needs LoanOrderEntity to be Serializable or
                        // Parcelable.
                        if (null != entity)
                            intent.putExtra("order_bean", entity);
                        startActivity(intent);
                        break;
                    case R.id.iv_customer_service:
                        // The listener's raw adapter gives untyped items, so this one is cast.
                        LoanOrderEntity entity1 = (LoanOrderEntity) adapter.getData().get(position);
                        // isEmpty covers both a null and an empty number, and either one shows the
                        // error toast.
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
        // The one request parameter this section adds; the other sections put different indices of
        // the same array here.
        params.put("loanMenuCode", LoanOrderHomePresenter.codes[6]);
    }

    @Subscribe
    public void popFragment(CompletePoundageSuccEvent event) {
        // The adapter's live list; remove below acts on the same list.
        List<LoanOrderEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // A row is removed when its loanNo equals the event's loanNo; with no match the list
            // is left as it was.
            if (data.get(i).loanNo.equals(event.loanNo))
                mAdapter.remove(i);
        }
    }

    @Override
    public void getPageDataSucc(BaseListBean t, int tag) {

    }

    @Override
    public void getPageDataFail(String message, int tag) {

    }

    public void search(Map<String, String> queryParam, Action0 searchFinished) {
        // searchFinished may be null; when non-null it is called before hideLoading in both
        // outcomes.
        showLoading();
        mPresenter.search(queryParam, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> bean) {
                if (null != searchFinished)
                    searchFinished.call();
                hideLoading();

                // New rows replace the old ones rather than being appended, and the list scrolls
                // to its first item.
                mAdapter.setNewData(bean.data);
                mRecyclerView.scrollToPosition(0);

                // Skipped on failure, so the presenter is reset only once fresh data has been
                // shown.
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
