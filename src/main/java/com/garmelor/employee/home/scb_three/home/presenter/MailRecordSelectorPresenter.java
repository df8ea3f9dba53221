/*
 * Prepares the list of mail record categories and fetches them for one loan and product, passing
 * the result to the attached view. initAdapter gives the caller an empty, bound adapter to fill.
 * requestDate runs the network call, and addDisposable registers its subscription.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.MailRecordSelectorAdapter;
import com.garmelor.employee.home.scb_three.home.view.MailRecordSelectorView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.mailRecord.MailCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MailRecordSelectorPresenter extends BasePresenter<MailRecordSelectorView> {

    public MailRecordSelectorPresenter(MailRecordSelectorView mView) {
        super(mView);
    }

    /**
     * Starts the adapter with an empty list and stable ids, binds it to the RecyclerView and
     * attaches the empty-state layout. It returns the adapter so the caller can fill it later.
     */
    public MailRecordSelectorAdapter initAdapter(RecyclerView mRvMailRecordSelector) {
        mRvMailRecordSelector.setLayoutManager(new LinearLayoutManager(getContext()));
        MailRecordSelectorAdapter adapter = new MailRecordSelectorAdapter(new ArrayList<>());
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(mRvMailRecordSelector);
        mRvMailRecordSelector.setItemAnimator(new DefaultItemAnimator());
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        return adapter;
    }


    /**
     * Both keys go into the map even when a value is null, since HashMap accepts null values.
     */
    public void requestDate(String loanNo, String productNo) {
        Map<String, String> map = new HashMap<>();
        map.put("loanNo", loanNo);
        map.put("productNo", productNo);
        addDisposable(RetrofitUtil.create(Api.class).getAlArchivesCategoryList(map), new ICallBack<MailCategoryBean>() {
            @Override
            public void onSuccess(MailCategoryBean bean) {
                // The reply can arrive after the view has gone, so it is only forwarded while the
                // view is still attached; the failure path below does the same.
                if (isViewAttach()) {
                    mView.onRequestDateSuccess(bean);
                }
            }

            @Override
            public void onFail(String error) {
                if (isViewAttach()) {
                    mView.onRequestDateFail(error);
                }
            }
        });
    }

}
