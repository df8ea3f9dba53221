/*
 * Loads pages of loan orders filtered by status and hands each result or failure to the view. The
 * isLoadMore flag is passed through unchanged, so the view can tell a first load from a further
 * page.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderView;
import com.garmelor.model.api.HomeApiService;
import com.garmelor.model.workbench.LoanOrderBean;

import java.util.HashMap;
import java.util.Map;

public class LoanOrderPresenter extends BasePresenter<LoanOrderView> {
    public LoanOrderPresenter(LoanOrderView mView) {
        super(mView);
    }

    //借款订单列表
    public void loansPage(int currentPage, int pageSize, String loanStatus, boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        // Page numbers are sent as strings. loanStatus is put as given, null included.
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("loanStatus", loanStatus);
        addDisposable(RetrofitUtil.create(HomeApiService.class).loansPage(map), new ICallBack<LoanOrderBean>() {
            @Override
            public void onSuccess(LoanOrderBean data) {
                mView.onSuccess(data, isLoadMore);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg, isLoadMore);
            }
        });

    }
}
