/*
 * Shows repayment-customer search results: a response arrives as an untyped object, is cast to the
 * customer bean, and its data list replaces the adapter's rows.
 */
package com.garmelor.componentsearch.repayment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.employee.repaymentcustomer.adapter.RepaymentCusManagmentAdapter;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

import java.util.List;

public class RepayemntSearchResultSection extends BaseSearchResultSection<RepaymentCusManagmentBean.Data, RepaymentCusManagmentAdapter>{

    public RepayemntSearchResultSection(Object host) {
        super(host);
    }

    @Override
    public RepaymentCusManagmentAdapter createAdapter(List<RepaymentCusManagmentBean.Data> datas) {
        // The adapter is built from the context alone, so its rows come from setNewData rather
        // than from the datas argument.
        return new RepaymentCusManagmentAdapter(getContext());
    }

    @Override
    protected void setNewData(Object data) {
        // The cast throws ClassCastException if the response is of any other type.
        RepaymentCusManagmentBean bean = (RepaymentCusManagmentBean) data;
        mAdapter.setNewData(bean.data);
    }
    @Override
    protected void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }
}
