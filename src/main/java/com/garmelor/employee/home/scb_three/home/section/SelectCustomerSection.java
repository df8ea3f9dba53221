/*
 * Shows a list of customers for the user to pick one and returns the choice to the calling screen
 * as an activity result. initViews reads the loan number from the launching intent. Once
 * initEvents has the adapter from the presenter, that number is marked as selected if it is
 * non-empty. List requests made through putExtras and explicit searches both carry the same fixed
 * overdueType and afterLoanStatus filters.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.SelectCustomerAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.SelectCustomerPresenter;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MClientBean;

import java.util.Map;

import rx.functions.Action0;

public class SelectCustomerSection extends BaseSection<SelectCustomerPresenter> implements BaseListView {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectCustomerAdapter mAdapter;

    private String selectedLoanNo;

    public SelectCustomerSection(Object parent) {
        super(parent);
    }

    @Override
    public SelectCustomerPresenter onCreatePresenter() {
        return new SelectCustomerPresenter(this);
    }

    @Override
    protected void initViews() {
        // The extra may be absent, in which case selectedLoanNo is null and no row is preselected.
        selectedLoanNo = getIntent().getStringExtra("loanNo");

        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        mAdapter = (SelectCustomerAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView)
                .init(8, getResource().getColor(R.color.color_EEEEEE));

        if (!TextUtils.isEmpty(selectedLoanNo)) {
            mAdapter.setSelected(selectedLoanNo);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MClientBean.DataBean item = (MClientBean.DataBean) adapter.getItem(position);
                // BaseQuickAdapter.getItem yields null for a position outside its data, so such a
                // tap is ignored rather than returning an empty selection.
                if (item == null) return;


                // A customer whose isApplyRemind is "1" is rejected with an info toast, and the
                // screen stays open. Any other value, including null, returns the item under the
                // "select_customer" key with RESULT_OK and closes the screen.
                if ("1".equals(item.isApplyRemind)) {
                    Toasty.info(SelectCustomerSection.this.getContext(), "该用户已申请催收！请勿重复提交");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("select_customer", item);
                    SelectCustomerSection.this.setResult(Activity.RESULT_OK, intent);
                    SelectCustomerSection.this.finish();
                }


            }
        });
    }

    @Override
    public void putExtras(Map<String,String> params){
        // These puts overwrite any values the caller already placed under the same two keys.
        params.put("overdueType", "0");
        params.put("afterLoanStatus", "1,2");
    }

    public void search(Map<String,String> params, Action0 searchFinished){
        showLoading();
        // The same two filters are forced here as in putExtras, so search results come from the
        // same filtered set as the refreshed list, whatever params held for these keys.
        params.put("overdueType", "0");
        params.put("afterLoanStatus", "1,2");
        mPresenter.search(params, new ICallBack<BaseListBean<MClientBean.DataBean>>() {
            @Override
            public void onSuccess(BaseListBean<MClientBean.DataBean> t) {
                if (searchFinished != null) {
                    searchFinished.call();
                }

                hideLoading();
                mAdapter.setNewData(t.data);
                mRecyclerView.scrollToPosition(0);

                mPresenter.reset();
            }

            @Override
            public void onFail(String msg) {
                // On failure the current list is kept unchanged and only the error message is
                // shown.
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
}
