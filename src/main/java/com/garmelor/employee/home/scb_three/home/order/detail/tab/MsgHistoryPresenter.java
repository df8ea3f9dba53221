/*
 * Plugs the SMS history list into BaseListPresent. It supplies the Api query and a
 * MsgHistoryAdapter, and the base class drives paging and refresh.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.annotation.NonNull;

import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.MsgHistoryEntity;

import io.reactivex.Observable;

import java.util.Map;

public class MsgHistoryPresenter extends BaseListPresent<MsgHistoryEntity, MsgHistoryAdapter, BaseListView> {
    public MsgHistoryPresenter(BaseListView iView) {
        super(iView);
    }

    @Override
    public Observable<BaseListBean<MsgHistoryEntity>> getQueryObservable(Map<String, String> map, Api service) {
        // The map holds the base paging values plus whatever MsgHistorySection.putExtras adds.
        return service.msgHistory(map);
    }

    @NonNull
    @Override
    public MsgHistoryAdapter createAdapter() {
        return new MsgHistoryAdapter();
    }
}
