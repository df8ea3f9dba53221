/*
 * Sends one paged query for compensation orders to the getCompOrderList endpoint and hands the
 * parsed result or the error message back to the attached view. requestListDate builds a string
 * map of filters and paging values, adds the merchant number from BusinessUtil, and registers the
 * request and its callback with addDisposable. Both callbacks check isViewAttach first, so a view
 * that went away before the response arrived is not called.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerHistoryView;
import com.garmelor.model.api.Api;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;

/**
 * desc   : 垫款管理-垫款记录高级搜索
 */
public class LoanAgentManagerHistoryPresenter extends BasePresenter<LoanAgentManagerHistoryView> {
    public LoanAgentManagerHistoryPresenter(LoanAgentManagerHistoryView mView) {
        super(mView);
    }

    public void requestListDate(String compensationId, String merchantContent, String
            compensationStatus, String startPage, String pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // The merchant number is always taken from the current context rather than passed in, so
        // callers supply only the filters and paging values.
        map.put("merchantNo", BusinessUtil.getUserId(getContext()));  //商户号
        map.put("compensationId", compensationId);//垫款单号（订单编号）
        map.put("param", merchantContent);//客户姓名/手机号/订单编号
        map.put("compensationStatus", compensationStatus);//垫款状态
        // Paging values arrive as strings and are sent unchanged, so the caller tracks which page
        // comes next.
        map.put("currentPage", startPage);//开始页
        map.put("pageSize", pageSize);//每页条数

        addDisposable(RetrofitUtil.create(Api.class).getCompOrderList(map), new ICallBack
                <LoanAgentDetailBean>() {
            @Override
            public void onSuccess(LoanAgentDetailBean loanAgentDetailBean) {
                if (isViewAttach()) {
                    mView.onRequestListDateSuccess(loanAgentDetailBean);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onRequestListDateFail(message);
                }
            }


        });
    }
}
