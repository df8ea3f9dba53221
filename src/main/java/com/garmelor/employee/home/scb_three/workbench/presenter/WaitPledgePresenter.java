/*
 * Supplies the wait-pledge list to BaseListSearchPresent through its two hooks, the row adapter
 * and the loan-order request. Rows are LoanOrderEntity items drawn with item_wait_pledge.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitPledgeAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitPledgeView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class WaitPledgePresenter extends BaseListSearchPresent<LoanOrderEntity, WaitPledgeAdapter, WaitPledgeView> {

    public WaitPledgePresenter(WaitPledgeView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitPledgeAdapter createAdapter() {
        // Starts with null data and the pledge row layout.
        return new WaitPledgeAdapter(R.layout.item_wait_pledge,  null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // Forwards the map as it is to getOrderList3. Other wait-state lists share this endpoint,
        // so the map must carry what selects pledge-stage orders.
        return api.getOrderList3(map);
    }
}
