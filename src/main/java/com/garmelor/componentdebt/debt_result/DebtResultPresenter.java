/*
 * Fetches one page of loan records through the collectionsLoan endpoint and hands the response or
 * error to the view, tagged with whether it was a load-more request.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.DebtResultBean;

import java.util.HashMap;
import java.util.Map;

public class DebtResultPresenter extends BasePresenter<DebtResultView> {

    // 注意这里继承的是自己的BasePresenter

    public DebtResultPresenter(DebtResultView view) {
        super(view);
    }

    public void debtResultList(String loanNo, int currentPage,
                               int pageSize, int orderState,final boolean isLoadMore) {
        // Numbers are sent as strings, so page 2 of size 10 gives currentPage "2" and pageSize
        // "10". isLoadMore is returned unchanged so the view can append instead of replace.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage",currentPage + "");
        map.put("pageSize",pageSize + "");
        map.put("loanNo",loanNo);
        map.put("orderState",orderState + "");
        addDisposable(RetrofitUtil.create(Api.Debt.class).collectionsLoan(map), new ICallBack<DebtResultBean>() {
            @Override
            public void onSuccess(DebtResultBean data) {
                mView.onSuccess(data, isLoadMore);
            }

            @Override
            public void onFail(String errMsg) {
                mView.onFailure(errMsg, isLoadMore);

            }
        });
    }
}
