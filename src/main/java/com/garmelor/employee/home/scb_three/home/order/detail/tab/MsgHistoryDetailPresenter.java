/*
 * Plugs the SMS detail list into BaseListPresent. It supplies the query observable and the
 * adapter, and the base class handles paging and refresh.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.annotation.NonNull;

import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.MsgHistoryDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

public class MsgHistoryDetailPresenter extends BaseListPresent<MsgHistoryDetailEntity, MsgHistoryDetailAdapter, BaseListView> {
    public MsgHistoryDetailPresenter(BaseListView iView) {
        super(iView);
    }

    @Override
    public Observable<BaseListBean<MsgHistoryDetailEntity>> getQueryObservable(Map<String, String> map, Api service) {
        // The query map arrives already filled, including any filter values that the view adds
        // through putExtras.
        return service.msgHistoryDetail(map);
    }

    @NonNull
    @Override
    public MsgHistoryDetailAdapter createAdapter() {
        return new MsgHistoryDetailAdapter();
    }
}
