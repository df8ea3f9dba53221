/*
 * Plugs the wait-sign list into the generic list-and-search presenter by supplying its two
 * variable parts: an adapter built on the item_wait_sign row layout, and the call that fetches a
 * page of loan orders for a given query map.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitSignAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.WaitSignView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class WaitSignPresenter extends BaseListSearchPresent<LoanOrderEntity, WaitSignAdapter, WaitSignView> {

    public WaitSignPresenter(WaitSignView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitSignAdapter createAdapter() {
        // The adapter starts with no data, so it shows no rows until results are loaded into it.
        return new WaitSignAdapter(R.layout.item_wait_sign, null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map,
                                                                         Api api) {
        // WaitUploadCertificationPresenter uses the same endpoint, so the map passed in decides
        // which orders come back.
        return api.getOrderList3(map);
    }
}
