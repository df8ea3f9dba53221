/*
 * Lists orders waiting to be accepted through BaseListPresent, which gets paged loading from
 * createAdapter and getQueryObservable. receiveOrder lets the screen accept one order by its
 * dispatch number. Accepting does not reload the list; the caller's callback decides what to do
 * with the BaseBean result.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerWaitReceiveOrderAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.WaitReceiveOrderEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DebtManagerWaitReceiveOrderPresenter extends BaseListPresent<WaitReceiveOrderEntity, DebtManagerWaitReceiveOrderAdapter, BaseListView> {

    public DebtManagerWaitReceiveOrderPresenter(BaseListView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public DebtManagerWaitReceiveOrderAdapter createAdapter() {
        return new DebtManagerWaitReceiveOrderAdapter();
    }

    @Override
    public Observable<BaseListBean<WaitReceiveOrderEntity>> getQueryObservable(Map<String, String> data, Api api) {
        // data is forwarded unchanged to waitReceiveOrderList.
        return api.waitReceiveOrderList(data);
    }

    /**
     * 接单
     * @param dispatchNo 任务派单编号
     * @param callBack
     */
    public void receiveOrder(String dispatchNo, ICallBack<BaseBean> callBack) {
        // Only dispatchNo is sent, and it goes into the map with no check for null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("dispatchNo", dispatchNo);
        Api api = RetrofitUtil.create(Api.class);
        addDisposable(api.receiveOrder(map), callBack);
    }

}
