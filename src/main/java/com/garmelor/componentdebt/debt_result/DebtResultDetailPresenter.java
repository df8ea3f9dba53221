/*
 * Presenter for the history list. It requests the collectionsInfo endpoint for one orderCode and
 * hands the response, or the error message, to DebtResultDetailView.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.DebtResultDetailBean;

import java.util.HashMap;
import java.util.Map;

public class DebtResultDetailPresenter extends BasePresenter<DebtResultDetailView> {
    public DebtResultDetailPresenter(DebtResultDetailView mView) {
        super(mView);
    }

    public void debtResultDetailList(String orderCode) {
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        // Both outcomes are passed to mView directly.
        addDisposable(RetrofitUtil.create(Api.Debt.class).collectionsInfo(map), new ICallBack<DebtResultDetailBean>() {
            @Override
            public void onSuccess(DebtResultDetailBean response) {
                mView.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);

            }
        });
    }
}
