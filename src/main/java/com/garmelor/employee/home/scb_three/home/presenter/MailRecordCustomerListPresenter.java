/*
 * Sets up the customer list for the mail archive screen and submits the confirmed archive mailing.
 * initCustomerAdapter returns an adapter created over a new empty list with a thin divider and a
 * load animation. requestSubmit posts the caller-built map unchanged to confirmMailArchives and
 * reports the BaseBean or the error message to the view while it is attached.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailRecordCustomerListAdapter;
import com.garmelor.employee.home.scb_three.home.view.MailRecordCustomerListView;
import com.garmelor.model.api.Api;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Map;

/**
 * 邮寄档案界面
 */

public class MailRecordCustomerListPresenter extends BasePresenter<MailRecordCustomerListView> {

    public MailRecordCustomerListPresenter(MailRecordCustomerListView mView) {
        super(mView);
    }

    /**
     * 界面展示初始化
     */
    public MailRecordCustomerListAdapter initCustomerAdapter(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        // The divider thickness is 1 passed through DensityUtil.dp2px, thinner than the other
        // lists in these presenters.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 1), getContext().getResources().getColor(R.color.color_E5E5E5)));
        // The adapter starts from a fresh empty list, and no empty-state layout is attached here,
        // unlike the selector screens.
        MailRecordCustomerListAdapter mAdapter = new MailRecordCustomerListAdapter(new
                ArrayList<>());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    /**
     * The map is sent exactly as the caller built it; this presenter adds no merchant number or
     * other fields, so every field the endpoint receives comes from the caller.
     */
    public void requestSubmit(Map<String, String> map) {

        addDisposable(RetrofitUtil.create(Api.class).confirmMailArchives(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (isViewAttach()) {
                    // The view gets the raw BaseBean and decides what a successful submission
                    // means.
                    mView.onSubmitSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onSubmitFail(message);
                }
            }



        });

    }
}
