/*
 * Serves the mail recipient customer picker. initCustomerAdapter prepares a vertical list with a
 * divider, an empty-state layout and a load animation, and requestDate fetches one page of
 * archived loan customers matching a search text. Results and error messages reach the view only
 * while it is attached, and the presenter keeps no reference to the adapter it returns.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailCustomerSelectorAdapter;
import com.garmelor.employee.home.scb_three.home.view.MailCustomerSelectorView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.mailRecord.MailCoustomersBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 选择邮寄客户
 */
public class MailCustomerSelectorPresenter extends BasePresenter<MailCustomerSelectorView> {
    public MailCustomerSelectorPresenter(MailCustomerSelectorView mView) {
        super(mView);
    }

    public MailCustomerSelectorAdapter initCustomerAdapter(RecyclerView mCustomerRv) {
        mCustomerRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        // The divider thickness is 10 passed through DensityUtil.dp2px, drawn in color_E5E5E5.
        mCustomerRv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager
                .VERTICAL, DensityUtil.dp2px(getContext(), 10), getContext().getResources()
                .getColor(R.color.color_E5E5E5)));
        MailCustomerSelectorAdapter mAdapter = new MailCustomerSelectorAdapter();
        View empty = View.inflate(getContext(), R.layout.layout_empty, null);
        // Here the empty view is set before the adapter is bound to the RecyclerView, the reverse
        // of the loan agent presenters.
        mAdapter.setEmptyView(empty);
        mAdapter.bindToRecyclerView(mCustomerRv);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    public void requestDate(String startPage, String mContent) {

        Map<String, String> map = new HashMap<>();

        map.put("currentPage", startPage);
        // The page size is fixed at 10 whatever the caller needs; startPage is sent as given, so
        // the caller tracks paging.
        map.put("pageSize", "10");
        // The search text goes out under searchText, not under param as in the loan agent calls.
        map.put("searchText", mContent);

        addDisposable(RetrofitUtil.create(Api.class).getAlArchivesLoanMember(map), new ICallBack<MailCoustomersBean>() {
            @Override
            public void onSuccess(MailCoustomersBean mailCoustomersBean) {
                if (isViewAttach()) {
                    mView.onRequestDateSuccess(mailCoustomersBean);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onRequestDateFail(message);
                }
            }


        });
    }
}
