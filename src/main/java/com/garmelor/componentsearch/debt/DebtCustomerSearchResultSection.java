/*
 * Shows the customers matching a search and returns the one tapped. setNewData takes the rows out
 * of the DebtCustomerEntity given to show. onItemClicked reads the tapped row back from the
 * adapter, sends it to the CC call whose id came in the constructor, and finishes the screen. Taps
 * on child views are not handled.
 */
package com.garmelor.componentsearch.debt;

import android.support.annotation.Nullable;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.componentsearch.R;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.constant.Grobal;
import com.garmelor.model.debt.DebtCustomerEntity;

import java.util.List;

/**
 * Customer picker results. Tapping a customer answers the waiting ComponentSearch "ADebt" call
 * (callId) with that customer under Result_Debt_Customer_Search and closes the search screen.
 */
public class DebtCustomerSearchResultSection extends BaseSearchResultSection<DebtCustomerEntity.Data, DebtCustomerSearchResultSection.DebtCustomerAdapter> {

    /**
     * Id of the CC call that ComponentSearch left open for "ADebt"; the tapped customer is the
     * answer to it.
     */
    private String callId;

    public DebtCustomerSearchResultSection(Object host, String callId) {
        super(host);
        this.callId = callId;
    }

    @Override
    public DebtCustomerAdapter createAdapter(List<DebtCustomerEntity.Data> dataList) {
        return new DebtCustomerAdapter(R.layout.item_debt_customer_search, dataList);
    }

    @Override
    protected void setNewData(Object data) {
        // The cast holds only when this section is paired with DebtCustomerSearchInputSection,
        // whose answers are DebtCustomerEntity; any other bean throws ClassCastException.
        DebtCustomerEntity entity = (DebtCustomerEntity) data;
        // setNewData replaces the rows, so each search drops the previous search's results.
        mAdapter.setNewData(entity.data);
    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        DebtCustomerEntity.Data item = (DebtCustomerEntity.Data) adapter.getData().get(position);
        // The row goes back under the Result_Debt_Customer_Search key, which is where the caller
        // reads the picked customer from.
        CC.sendCCResult(callId, CCResult.success(Grobal.CCResult.Result_Debt_Customer_Search, item));
        // Closing right after answering returns control to the caller with the result already
        // sent.
        finish();
    }

    @Override
    protected void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * One customer per row: name, mobile, project number, product, status and date.
     */
    static class DebtCustomerAdapter extends BaseQuickAdapter<DebtCustomerEntity.Data, BaseViewHolder> {

        DebtCustomerAdapter(int layoutResId, @Nullable List<DebtCustomerEntity.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DebtCustomerEntity.Data item) {
            // The first four fields get fixed label prefixes, while status and date show bare.
            helper.setText(R.id.tv_name, "客户姓名：" + item.name);
            helper.setText(R.id.tv_mobile, "客户电话：" + item.mobile);
            helper.setText(R.id.tv_project_no, "项目编号：" + item.projectNo);
            helper.setText(R.id.tv_product, "申请产品：" + item.product);
            helper.setText(R.id.tv_status, item.status);
            helper.setText(R.id.tv_date, item.date);
        }
    }
}
