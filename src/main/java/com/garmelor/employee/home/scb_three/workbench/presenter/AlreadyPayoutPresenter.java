/*
 * Supplies the already-paid-out loan order list to the shared searchable list base class. It gives
 * the base class an adapter built on the item_already_payout row layout. Each query the base class
 * issues, with the request parameters and Api instance it passes in, goes to the getOrderList3
 * endpoint.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.AlreadyPayoutAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.AlreadyPayoutView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class AlreadyPayoutPresenter extends BaseListSearchPresent<LoanOrderEntity, AlreadyPayoutAdapter, AlreadyPayoutView> {

    public AlreadyPayoutPresenter(AlreadyPayoutView iListView) {
        super(iListView);
    }

    @Override
    @NonNull
    public AlreadyPayoutAdapter createAdapter() {
        return new AlreadyPayoutAdapter(R.layout.item_already_payout, null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> params, Api api) {
        // The query is returned without subscribing. AlreadyReceiveOrderPresenter uses the same
        // endpoint, so only the params map supplied by the base class separates the two lists.
        return api.getOrderList3(params);
    }
}
