/*
 * Lists due debt tasks through BaseListSearchPresent. getQueryObservable feeds the base class's
 * normal paged loading. search calls the same taskDueList endpoint with the caller's filter map
 * and reports straight to the caller's callback.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerTaskDueAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.DebtManagerEntity;

import io.reactivex.Observable;

import java.util.Map;

public class DebtManagerTaskDuePresenter extends BaseListSearchPresent<DebtManagerEntity, DebtManagerTaskDueAdapter, BaseListView> {

    public DebtManagerTaskDuePresenter(BaseListView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public DebtManagerTaskDueAdapter createAdapter() {
        return new DebtManagerTaskDueAdapter();
    }

    @Override
    public Observable<BaseListBean<DebtManagerEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // This is the same endpoint that search uses, so a plain page load and a search both
        // return DebtManagerEntity rows for the one adapter.
        return api.taskDueList(map);
    }

    @Override
    public void search(Map<String, String> map, ICallBack<BaseListBean<DebtManagerEntity>> callBack) {
        // A new Api is created for each search, and the map is forwarded unchanged, so any paging
        // and filter keys must already be in it.
        Api api = RetrofitUtil.create(Api.class);
        addDisposable(api.taskDueList(map), callBack);
    }

}
