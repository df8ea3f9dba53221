/*
 * Feeds the wait-receive-order list of loan orders through BaseListSearchPresent and adds one
 * action: confirming receipt of an order by its loan number. Both the list query and the confirm
 * request go to the Api service. The confirm result reaches the caller's callback through
 * addDisposable.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitReceiveOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitReceiveOrderView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WaitReceiveOrderPresenter extends BaseListSearchPresent<LoanOrderEntity, WaitReceiveOrderAdapter, WaitReceiveOrderView> {

    public WaitReceiveOrderPresenter(WaitReceiveOrderView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitReceiveOrderAdapter createAdapter() {
        // Starts with null data and the receive-order row layout.
        return new WaitReceiveOrderAdapter(R.layout.item_wait_receive_order,  null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // The map goes unchanged to getOrderList3, the endpoint shared with the other wait lists.
        return api.getOrderList3(map);
    }

    public void confirmReceiveOrder(String loanNo, ICallBack<BaseBean> callBack) {
        Map<String, String> param = new HashMap<>();
        // Only loanNo is sent; a null loanNo is put into the map as null.
        param.put("loanNo", loanNo);
        Observable<BaseBean> observable = RetrofitUtil.create(Api.class).confirmReceiveOrder(param);
        addDisposable(observable, callBack);
    }
}
