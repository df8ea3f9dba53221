/*
 * Gives the loan order list screen its adapter and query source by filling the two hooks of
 * BaseListSearchPresent. Each query goes to the getOrderList3 endpoint.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.OrderManagerAdapter;
import com.garmelor.employee.home.scb_three.home.view.OrderManagerView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class OrderManagerPresenter extends BaseListSearchPresent<LoanOrderEntity, OrderManagerAdapter, OrderManagerView> {

    public OrderManagerPresenter(OrderManagerView mView) {
        super(mView);
    }

    /**
     * Builds the adapter with the order row layout and null as its initial data.
     */
    @NonNull
    @Override
    public OrderManagerAdapter createAdapter() {
        return new OrderManagerAdapter(R.layout.item_order_manager,null);
    }

    /**
     * Forwards each query map unchanged to getOrderList3, which returns one page wrapped in
     * BaseListBean.
     */
    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map, Api api) {
        return api.getOrderList3(map);
    }

}
