/*
 * Feeds the customer picker list from the customerList endpoint. Normal paged loading goes through
 * getQueryObservable, and searches go through the overridden search method. Both paths send the
 * map they are given unchanged.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.home.scb_three.home.adapter.SelectCustomerAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MClientBean;

import io.reactivex.Observable;

import java.util.Map;

public class SelectCustomerPresenter extends BaseListSearchPresent<MClientBean.DataBean, SelectCustomerAdapter, BaseListView> {

    public SelectCustomerPresenter(BaseListView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public SelectCustomerAdapter createAdapter() {
        return new SelectCustomerAdapter();
    }

    /**
     * Uses the Api instance handed in, while search creates its own through RetrofitUtil.
     */
    @Override
    public Observable<BaseListBean<MClientBean.DataBean>> getQueryObservable(Map<String, String> map, Api api) {
        return api.customerList(map);
    }

    /**
     * Search results go to the caller's callback instead of straight to the view. addDisposable
     * tracks the subscription like the other requests.
     */
    @Override
    public void search(Map<String, String> map, ICallBack<BaseListBean<MClientBean.DataBean>> callBack) {
        addDisposable(RetrofitUtil.create(Api.class).customerList(map), callBack);
    }
}
