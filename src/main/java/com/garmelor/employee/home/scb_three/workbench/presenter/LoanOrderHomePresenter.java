/*
 * Presenter for the loan-order home grid. It fills a three-column grid with one tile per status
 * code in a fixed list. Order counts are then fetched with an empty parameter map for the view to
 * apply to those tiles.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderHomeView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.OrderNumBean;
import com.garmelor.model.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanOrderHomePresenter extends BasePresenter<LoanOrderHomeView> {

    public LoanOrderHomePresenter(LoanOrderHomeView view) {
        super(view);
    }

    /**
     * Tiles are spaced 2dp apart across three columns, and the adapter is created already holding
     * the code tiles.
     */
    public LoanOrderAdapter initRecyclerView(RecyclerView mRecyclerView){
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(DensityUtil.dp2px(getContext(), 2), 3));
        LoanOrderAdapter mAdapter = new LoanOrderAdapter(R.layout.item_loan_order,getItems());
        mAdapter.bindToRecyclerView(mRecyclerView);
        return mAdapter;
    }

    /**
     * Public, static and mutable, so any change to it affects every later grid built from
     * getItems.
     */
    public static  String codes[] = {"1","5","30","32","40","45","50","55","70","75"};
    /**
     * Makes one entry per code in array order, with only loanMenuCode set; the ten codes give ten
     * tiles.
     */
    private List<OrderNumBean.DataBean> getItems(){
        List<OrderNumBean.DataBean> list = new ArrayList<>();
        for (String code : codes) {
            OrderNumBean.DataBean item = new OrderNumBean.DataBean();
            item.loanMenuCode = code;
            list.add(item);
        }
        return list;
    }

    public void getOrderNum(ICallBack<OrderNumBean> iCallBack) {
        // The request sends no filters; an empty map is passed.
        HashMap<String,String> params = new HashMap<>();
        addDisposable(RetrofitUtil.create(Api.class).getOrderNum(params),iCallBack);
    }
}
