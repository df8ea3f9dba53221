/*
 * Runs the actions taken on a found work order. confirmOrder posts the order code through
 * HomeApiService and reports either success or the error text to the view; diallPhone passes the
 * number straight to CallPhoneUtil.
 */
package com.garmelor.componentsearch.debt_home;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.HomeApiService;
import com.garmelor.model.util.CallPhoneUtil;

import java.util.HashMap;

/**
 * Actions on a debt work order found by the search: take the order, or call the customer.
 */
public class DebtHomeSearchResultPresenter extends BasePresenter<DebtHomeSearchResultView> {

    public DebtHomeSearchResultPresenter(DebtHomeSearchResultView view) {
        super(view);
    }

    /**
     * Takes (确认接单) the order named by orderCode.
     */
    public void confirmOrder(String orderCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        // Both callbacks check isViewAttach, so a reply that arrives after the view is detached is
        // dropped instead of delivered.
        addDisposable(RetrofitUtil.create(HomeApiService.class).confirmOrder(map), new ICallBack<StringBean>() {
            @Override
            public void onSuccess(StringBean s) {
                if (isViewAttach()) {
                    mView.confirmOrderSuccess();
                }
            }

            @Override
            public void onFail(String error) {
                if (isViewAttach()) {
                    mView.confirmOrderError(error);
                }
            }
        });
    }

    /**
     * No request is made here; the number goes to CallPhoneUtil exactly as given.
     */
    public void diallPhone(String mobile) {
        CallPhoneUtil.diallPhone(mobile);
    }
}
