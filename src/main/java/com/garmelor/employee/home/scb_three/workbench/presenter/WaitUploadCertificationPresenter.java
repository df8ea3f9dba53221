/*
 * Fills in the generic list-and-search presenter for the upload-certification list with two parts:
 * a WaitUploadCertificationAdapter and the loan-order request that loads each page.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.home.scb_three.workbench.adapter.WaitUploadCertificationAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Map;

public class WaitUploadCertificationPresenter extends BaseListSearchPresent<LoanOrderEntity, WaitUploadCertificationAdapter, BaseListView> {

    public WaitUploadCertificationPresenter(BaseListView view) {
        super(view);
    }

    @NonNull
    @Override
    public WaitUploadCertificationAdapter createAdapter() {
        // Uses the adapter's no-argument constructor, unlike WaitSignPresenter, which passes a row
        // layout and null data.
        return new WaitUploadCertificationAdapter();
    }

    @Override
    public Observable<BaseListBean<LoanOrderEntity>> getQueryObservable(Map<String, String> map,
                                                                         Api api) {
        // This is the same getOrderList3 call as WaitSignPresenter, so only the query map sets
        // which orders this list receives.
        return api.getOrderList3(map);
    }
}
