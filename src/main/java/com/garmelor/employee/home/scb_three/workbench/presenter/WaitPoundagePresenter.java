/*
 * Supplies the wait-poundage list to BaseListSearchPresent by returning its row adapter and the
 * loan-order request. Rows are LoanOrderEntity items shown with the item_wait_poundage layout.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitPoundageAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitPoundageView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class WaitPoundagePresenter extends BaseListSearchPresent<LoanOrderEntity, WaitPoundageAdapter, WaitPoundageView> {

    public WaitPoundagePresenter(WaitPoundageView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitPoundageAdapter createAdapter() {
        // The adapter gets null initial data and the poundage row layout.
        return new WaitPoundageAdapter(R.layout.item_wait_poundage,  null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // Hands the map unchanged to getOrderList3. The endpoint is shared with the sibling wait
        // presenters, so only the keys already in the map pick out this list's orders.
        return api.getOrderList3(map);
    }
}
