/*
 * Shows one row per LoanAgentDetailBean.DataBean in item_loan_agent_manager_history. A row holds
 * the order number, the apply and account dates, the money formatted by TextUtil.moneyFormat, and
 * a count of linked orders. The detail button's click is registered with BaseQuickAdapter, which
 * passes it on to the child-click listener set on the adapter.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.util.TextUtil;

import java.util.List;

public class LoanAgentManagerHistoryAdapter extends BaseQuickAdapter<LoanAgentDetailBean.DataBean,BaseViewHolder> {

    public LoanAgentManagerHistoryAdapter(@Nullable List<LoanAgentDetailBean.DataBean> data) {
        super(R.layout.item_loan_agent_manager_history,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanAgentDetailBean.DataBean item) {
        // Registering here, on every bind, makes button_detail clicks reach the adapter's
        // child-click listener together with the row position.
        helper.addOnClickListener(R.id.button_detail);
        // tv_add_num shows the size of getCompOrderListVOS() as text inside string_persion; for
        // example, three orders give "3". The list must be non-null for size() to run.
        helper.setText(R.id.tv_order_id,String.format(EmployeeApp.getContext().getResources().getString(R.string.string_order_no),item.getCompensationId()))
        .setText(R.id.tv_order_date,item.getApplyDate())
        .setText(R.id.tv_add_time,item.getAccDate())
        .setText(R.id.tv_add_money, TextUtil.moneyFormat(item.getCompensationMoney()))
        .setText(R.id.tv_add_num,String.format(EmployeeApp.getContext().getResources().getString(R.string.string_persion),""+item.getCompOrderListVOS().size()));
    }
}
