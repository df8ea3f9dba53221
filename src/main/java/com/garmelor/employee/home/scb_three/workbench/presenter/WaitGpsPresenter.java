/*
 * Plugs the wait-GPS list into BaseListSearchPresent by providing its row adapter and the
 * loan-order request. Rows are LoanOrderEntity items laid out with item_wait_gps.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitGpsAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitGpsView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class WaitGpsPresenter extends BaseListSearchPresent<LoanOrderEntity, WaitGpsAdapter, WaitGpsView> {

    public WaitGpsPresenter(WaitGpsView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitGpsAdapter createAdapter() {
        // Built with null initial data; only the row layout sets it apart.
        return new WaitGpsAdapter(R.layout.item_wait_gps,  null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // Sends the caller's map unchanged to getOrderList3, the same endpoint the other wait
        // lists use, so any filter for this list must come from that map.
        return api.getOrderList3(map);
    }
}
