/*
 * Drives a debt-order list screen: it pages orders by state, assigns an order to a channel party,
 * and confirms an order, each as one HomeApiService request. Every call builds a fresh parameter
 * map, creates the service through RetrofitUtil, and hands the request and an ICallBack to
 * addDisposable. Each callback passes the success or error to the matching DebtListView method,
 * but only while isViewAttach() is true. The three requests share no state, so they can be made in
 * any order.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.DebtListView;
import com.garmelor.model.api.HomeApiService;
import com.garmelor.model.entity.DebtListEntity;

import java.util.HashMap;

public class DebtListPresenter extends BasePresenter<DebtListView> {
    public DebtListPresenter(DebtListView mView) {
        super(mView);
    }

    /**
     * pageIndex goes out as currentPage unchanged, so the caller owns the page numbering;
     * orderState is passed through as given, with no null or empty check.
     */
    public void getDebtList(int pageIndex, String orderState){
        HashMap<String,Object> map=new HashMap<>();
        map.put("currentPage",pageIndex);
        // Page size is fixed at ten and sent as the string "10", while currentPage is sent as an
        // int.
        map.put("pageSize","10");
        map.put("orderState",orderState);
        HomeApiService api=RetrofitUtil.create(HomeApiService.class);
        addDisposable(api.getDebtList(map), new ICallBack<DebtListEntity>() {
            @Override
            public void onSuccess(DebtListEntity debtListEntity) {
                if (isViewAttach()) {
                    mView.getDebtListSuccess(debtListEntity);
                }
            }

            @Override
            public void onFail(String error) {
                if (isViewAttach()) {
                    mView.getDebtListError(error);
                }
            }
        });
    }

    public void setAgent(String orderCode,String memberNo,String memberName){
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderCode",orderCode);//要代客户订单编号
        map.put("memberNo",memberNo);//渠道方编号
        map.put("memberName",memberName);//渠道方名称
        HomeApiService api=RetrofitUtil.create(HomeApiService.class);
        // The StringBean body is ignored; success only tells the view that the assignment went
        // through, with no data.
        addDisposable(api.setAgent(map), new ICallBack<StringBean>() {
            @Override
            public void onSuccess(StringBean s) {
                if (isViewAttach()) {
                    mView.setAgentSuccess();
                }
            }

            @Override
            public void onFail(String error) {
                if (isViewAttach()) {
                    mView.setAgentError(error);
                }
            }
        });
    }

    public void confirmOrder(String orderCode){
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderCode",orderCode);//要代客户订单编号
        HomeApiService api=RetrofitUtil.create(HomeApiService.class);
        addDisposable(api.confirmOrder(map), new ICallBack<StringBean>() {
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
}
