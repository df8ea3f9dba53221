/*
 * Backs the already-received loan order list through the shared searchable list base class. The
 * rows and queries work as in the paid-out list, using getOrderList3 and an
 * item_already_receive_order row layout. One extra action, reject, sends a loan number and reject
 * code to the server. Its request is tracked through addDisposable so the base presenter owns the
 * subscription.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.AlreadyReceiveOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.AlreadyReceiveOrderView;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AlreadyReceiveOrderPresenter extends BaseListSearchPresent<LoanOrderEntity, AlreadyReceiveOrderAdapter,
        AlreadyReceiveOrderView> {

    public AlreadyReceiveOrderPresenter(AlreadyReceiveOrderView iListView) {
        super(iListView);
    }

    @Override
    @NonNull
    public AlreadyReceiveOrderAdapter createAdapter() {
        return new AlreadyReceiveOrderAdapter(R.layout.item_already_receive_order, null);
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> params, Api api) {
        // Same endpoint as the paid-out list; the base class's params decide which orders come
        // back.
        return api.getOrderList3(params);
    }

    /**
     * Both values are put into the map as given. The callback receives the server's BaseBean
     * reply, or failure text, through whatever addDisposable routes to it.
     */
    public void reject(String loanNo, String rejectCode, ICallBack<BaseBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("loanNo", loanNo);
        params.put("rejectCode", rejectCode);

        // Passing the request through addDisposable ties its lifetime to this presenter rather
        // than leaving a loose subscription.
        addDisposable(RetrofitUtil.create(Api.class)
                .reject(params), callBack);
    }
}
