/*
 * Loads paged repayment records for the compensation customer screen and writes back a customer
 * repayment amount for one record. Both calls go through the Api created by RetrofitUtil, are
 * registered with addDisposable, and report to the view only while isViewAttach() is true.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentCustomerBackHistoryView;
import com.garmelor.model.api.Api;
import com.garmelor.model.loanAgent.LoanAgentBackBean;

import java.util.HashMap;

public class LoanAgentCustomerBackHistoryPresenter extends BasePresenter<LoanAgentCustomerBackHistoryView>{

    public LoanAgentCustomerBackHistoryPresenter(LoanAgentCustomerBackHistoryView view) {
        super(view);
    }


    /**
     * The page size is fixed at "10". The caller supplies the page number, the status filter and
     * the search text, sent as currentPage, repaymentStatus and searchText.
     */
    public void requestDate(String currentPage,String statusInfo,String searcInfo) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("currentPage", currentPage);
        paramMap.put("pageSize","10");
        paramMap.put("searchText", searcInfo);
        paramMap.put("repaymentStatus", statusInfo);

        addDisposable(RetrofitUtil.create(Api.class)
                .getPaybackRecord(paramMap), new ICallBack<LoanAgentBackBean>() {
            @Override
            public void onSuccess(LoanAgentBackBean baseBean) {
                if(isViewAttach()){
                    mView.onRequestDateSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String throwable) {
                if(isViewAttach()){
                    mView.onRequestDateFail(throwable);
                }
            }
        });
    }

    //回填代偿还款金额
    public void requestChangeDate(final int position, String compeDetailNo, final String customerRepayAmt) {
        // position and customerRepayAmt are final so the anonymous callback can capture them. On
        // success the view gets back the same row position and amount, so it can update that row
        // without reloading the list.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("compeDetailNo", compeDetailNo);
        paramMap.put("customerRepayAmt", customerRepayAmt);
        addDisposable(RetrofitUtil.create(Api.class)
                .updateMerchantCompensationAmt(paramMap), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if(isViewAttach()){
                    mView.onChangeDateSuccess(position, customerRepayAmt, baseBean);
                }
            }

            @Override
            public void onFail(String throwable) {
                if(isViewAttach()){
                    // On failure only the message is passed on, not the position, so the view
                    // cannot tell which row failed from this call.
                    mView.onChangeDateFail(throwable);
                }
            }
        });
    }
}
