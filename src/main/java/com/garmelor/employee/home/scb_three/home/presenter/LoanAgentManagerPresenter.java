/*
 * Drives the compensation management screen through three independent server calls: a count
 * summary, a cancel action and a paged order list. Each method builds a string map, registers the
 * Retrofit observable with addDisposable, and forwards the parsed bean or the failure message to
 * the matching view callback only while the view is attached. The methods share no fields, so they
 * can be called in any order. requestListDate sends the same fields as the history presenter's
 * method of that name.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerView;
import com.garmelor.model.api.Api;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.loanAgent.LoanAgentManagerBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;

/**
 * desc   : 垫款管理-垫款记录列表
 */
public class LoanAgentManagerPresenter extends BasePresenter<LoanAgentManagerView> {
    public LoanAgentManagerPresenter(LoanAgentManagerView mView) {
        super(mView);
    }

    public void requestDate() {
        // The map is sent empty, so the count request carries no filters or merchant number from
        // this presenter.
        HashMap<String, String> map = new HashMap<>();

        addDisposable(RetrofitUtil.create(Api.class).getMerchantCompensationCount(map), new
                ICallBack
                        <LoanAgentManagerBean>() {

                    @Override
                    public void onSuccess(LoanAgentManagerBean loanAgentManagerBean) {
                        if (isViewAttach()) {
                            mView.onRequestDateSuccess(loanAgentManagerBean);
                        }
                    }


                    @Override
                    public void onFail(String message) {
                        if (isViewAttach()) {
                            mView.onRequestDateFail(message);
                        }
                    }


                });
    }

    public void loanOrderCancle(String mCompensationId, String lastWeek) {
        HashMap<String, String> map = new HashMap<>();
        map.put("compensationId", mCompensationId);
        // The value passed as lastWeek is sent as the compensationStatus field, so the caller
        // decides which status the cancel request carries.
        map.put("compensationStatus", lastWeek);

        addDisposable(RetrofitUtil.create(Api.class).loanOrderCancle(map), new ICallBack
                <BaseBean>() {
            @Override
            public void onSuccess(BaseBean loanAgentCancleBean) {
                if (isViewAttach()) {
                    mView.onRequestOrderCancleSuccess(loanAgentCancleBean);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onRequestOrderCancleFail(message);
                }
            }
        });
    }

    public void requestListDate(String compensationId, String merchantContent, String
            compensationStatus, String startPage, String pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // The merchant number comes from the logged-in context and never from the caller.
        map.put("merchantNo", BusinessUtil.getUserId(getContext()));  //商户号
        map.put("compensationId", compensationId);//垫款单号（订单编号）
        map.put("param", merchantContent);//客户姓名/手机号/订单编号
        map.put("compensationStatus", compensationStatus);//垫款状态
        // startPage and pageSize are sent as given; for example "1" and "10" ask for the first ten
        // records.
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
