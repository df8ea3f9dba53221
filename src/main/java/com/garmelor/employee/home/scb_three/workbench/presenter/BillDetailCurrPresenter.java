/*
 * Drives the "current repayment" tab of a loan's bill detail screen. initRecyclerView prepares a
 * vertical list with 7dp grey dividers and an empty view, and returns its adapter. billDetail asks
 * the server for type "1" bills of the loan. calculateMoney sums collectTotalAmt over every
 * returned entity, with no status filter.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.BillDetailAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.view.RecycleViewDivider;
import com.garmelor.model.workbench.BillDetailBean;
import com.garmelor.model.workbench.BillDetailEntity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailCurrPresenter extends BasePresenter<IController.IView> {

    public BillDetailCurrPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 初始化recyclerView数据
     */
    public BillDetailAdapter initRecyclerView(RecyclerView recyclerView) {
        // recyclerView设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // recyclerView设置自定义分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 7), getContext().getResources().getColor(R.color.color_EEEEEE)));
        // recyclerView设置适配器
        BillDetailAdapter adapter = new BillDetailAdapter(R.layout.item_bill);
        // Binding comes first so the empty layout inflated by setEmptyView has a RecyclerView to
        // attach to.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        return adapter;
    }

    /**
     * 账单详情--当前还款
     */
    public void billDetail(String loanNo, ICallBack<BillDetailBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("loanNo", loanNo);
        // "1" marks the current-repayment set, as opposed to "2" (paid) and "3" (all) on the same
        // endpoint.
        params.put("type", "1");
        addDisposable(RetrofitUtil.create(Api.class)
                .billDetail(params), callBack);
    }

    /**
     * 统计合计金额
     */
    public String calculateMoney(List<BillDetailEntity> list) {
        // Starting from BigDecimal zero, an empty list returns "0".
        BigDecimal resultMoney = new BigDecimal("0");
        for (BillDetailEntity entity : list) {
            // Every row counts here, unlike the all-bills total, which skips rows marked "已还款". A
            // value like "2,000.00" becomes "2000.00" before parsing.
            String currentMoneytoString = entity.collectTotalAmt.replaceAll(",", "");
            // A null amount throws NullPointerException on the line above, and text that is not a
            // number throws NumberFormatException here.
            BigDecimal currentMoney = new BigDecimal(currentMoneytoString);
            resultMoney = resultMoney.add(currentMoney);
        }
        // The result keeps the largest scale among the summands, e.g. 2000 + 15.50 gives
        // "2015.50".
        return resultMoney.toString();
    }
}
