/*
 * Requests one page of loan customers from queryLoanMemberForPage, filtered by query text, overdue
 * type and post-loan status, and passes the result or error message to the view together with the
 * caller's isLoadMore flag, which is returned unchanged. The presenter keeps no paging state; the
 * caller supplies the page number each time.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.MClientView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.MClientBean;

import java.util.HashMap;
import java.util.Map;

public class MClientPresnter extends BasePresenter<MClientView> {

    public MClientPresnter(MClientView mView) {
        super(mView);
    }

    /**
     * 分页查询客户列表
     */
    public void queryLoanMemberForPage(final int currentPage, int pageSize, String clientName, String overdueType ,String afterLoanStatus, final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        // Numbers are sent as strings, so currentPage 2 becomes "2" and pageSize 20 becomes "20".
        map.put("currentPage", currentPage+"");
        map.put("pageSize",pageSize+"");
        map.put("overdueType",overdueType);
        map.put("afterLoanStatus",afterLoanStatus);
        // The free-text filter goes out under queryInfo, not under a name field.
        map.put("queryInfo",clientName);
        addDisposable(RetrofitUtil.create(Api.class).queryLoanMemberForPage(map), new ICallBack<MClientBean>() {
            @Override
            public void onSuccess(MClientBean mClientBean) {
                // No isViewAttach check precedes these calls; isLoadMore is final so the anonymous
                // callback can capture it.
                mView.onSuccess(mClientBean,isLoadMore);
            }

            @Override
            public void onFail(String message) {
                mView.onFailure(message,isLoadMore);
            }
        });
    }
}
