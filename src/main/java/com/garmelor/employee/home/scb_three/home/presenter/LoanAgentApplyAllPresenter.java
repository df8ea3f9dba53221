/*
 * Runs the network calls for a compensation order list screen: a paged list query and an order
 * cancellation. Each method builds a string parameter map, sends it through the Api created by
 * RetrofitUtil and registers the call with addDisposable. Replies reach the view only while
 * isViewAttach() is true, so responses that arrive after the view detaches are dropped.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentApplyAllView;
import com.garmelor.model.api.Api;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;

public class LoanAgentApplyAllPresenter extends BasePresenter<LoanAgentApplyAllView> {

    public LoanAgentApplyAllPresenter(LoanAgentApplyAllView view) {
        super(view);
    }

    /**
     * All arguments, paging included, are sent as strings under fixed keys. A null argument is
     * stored as a null value, because HashMap accepts nulls.
     */
    public void requestListDate(String compensationId,String param,String compensationStatus,String mCurrentPage,String pageSize) {

        HashMap<String, String> paramMap = new HashMap<>();
        // The merchant number is not a parameter; it is taken from the logged-in user's id on each
        // request.
        paramMap.put("merchantNo", BusinessUtil.getUserId(getContext()));
        paramMap.put("compensationId", compensationId);
        paramMap.put("param", param);
        paramMap.put("compensationStatus",compensationStatus);
        paramMap.put("currentPage", mCurrentPage);
        paramMap.put("pageSize",pageSize);

        addDisposable(RetrofitUtil.create(Api.class)
                .getCompOrderList(paramMap), new ICallBack<LoanAgentDetailBean>() {
            @Override
            public void onSuccess(LoanAgentDetailBean baseBean) {
                // This guard keeps a late reply from calling into a detached view.
                if(isViewAttach()){
                    mView.onRequestListDateSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String throwable) {
                if(isViewAttach()){
                    mView.onRequestListDateFail(throwable);
                }
            }
        });
    }

    //代偿订单取消
    public void loanOrderCancle(String orderNum,String compensationStatus) {
        // The caller's orderNum is sent under the key compensationId, with the target status.
        // Success and failure go to the view's separate cancel callbacks.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("compensationId", orderNum);
        paramMap.put("compensationStatus", compensationStatus);

        addDisposable(RetrofitUtil.create(Api.class)
                .loanOrderCancle(paramMap), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if(isViewAttach()){
                    mView.onRequestOrderCancleSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String throwable) {
                if(isViewAttach()){
                    mView.onRequestOrderCancleFail(throwable);
                }
            }
        });
    }
}
