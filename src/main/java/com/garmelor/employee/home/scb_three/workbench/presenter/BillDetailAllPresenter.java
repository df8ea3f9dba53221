/*
 * Drives the "all bills" tab of a loan's bill detail screen. initRecyclerView sets up a vertical
 * list with 7dp grey dividers and an empty-state view, and returns the adapter. billDetail fetches
 * the bills with type "3". calculateMoney then totals the unpaid amounts from the returned
 * entities.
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

public class BillDetailAllPresenter extends BasePresenter<IController.IView> {

    public BillDetailAllPresenter(IController.IView view) {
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
        // The adapter is bound before setEmptyView; the empty layout is attached to the bound
        // RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
        return adapter;
    }

    /**
     * 账单详情
     */
    public void billDetail(String loanNo, ICallBack<BillDetailBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("loanNo", loanNo);
        // "3" selects the full bill set; the current and paid tabs send "1" and "2" to the same
        // billDetail endpoint.
        params.put("type", "3");
        addDisposable(RetrofitUtil.create(Api.class)
                .billDetail(params), callBack);
    }

    /**
     * 统计合计金额
     */
    public String calculateMoney(List<BillDetailEntity> list) {
        // BigDecimal is used so thousands-formatted money strings add up without floating-point
        // rounding.
        BigDecimal resultMoney = new BigDecimal("0");
        for (BillDetailEntity entity : list) {
            // 已还款的不计入合计
            if (!"已还款".equals(entity.collectRepayStatus)) {
                // Thousands separators are stripped first, e.g. "1,234.50" becomes "1234.50". A
                // null collectTotalAmt throws a NullPointerException here.
                String currentMoneytoString = entity.collectTotalAmt.replaceAll(",", "");
                // Any remaining non-numeric text throws NumberFormatException and aborts the whole
                // total.
                BigDecimal currentMoney = new BigDecimal(currentMoneytoString);
                resultMoney = resultMoney.add(currentMoney);
            }
        }
        // An empty list, or one where every row is "已还款", yields "0". Scale is kept, e.g. 100.00 +
        // 0.5 gives "100.50".
        return resultMoney.toString();
    }
}
