/*
 * Binds each repayment customer record to a list row and, when the collection-record tab is
 * tapped, opens the debt result screen through the CC component bus. Every field is formatted
 * through a string resource, and the adapter itself is the click listener for both bottom tabs of
 * every row.
 */
package com.garmelor.componentsearch.repayment;

import android.content.Context;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.componentsearch.R;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

public class RepaymentCusManagmentAdapter extends BaseQuickAdapter<RepaymentCusManagmentBean.Data, BaseViewHolder> implements View.OnClickListener{

    private Context mContext;
    public RepaymentCusManagmentAdapter(Context ctx) {
        // Passing null starts the list empty; rows arrive later, for example through setNewData.
        super(R.layout.item_repayment_cus_managment,null);
        this.mContext = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RepaymentCusManagmentBean.Data item) {
        helper.setText(R.id.tv_project_number,mContext.getString(R.string.project_number,item.projectNumber));
        helper.setText(R.id.tv_customer_name,mContext.getString(R.string.customer_name,item.customerName));
        helper.setText(R.id.tv_customer_phone,mContext.getString(R.string.customer_phone,item.customerPhone));
        helper.setText(R.id.tv_apply_product,mContext.getString(R.string.apply_product,item.applyProduct));
        helper.setText(R.id.tv_loan_date,mContext.getString(R.string.loan_date,item.loanDate));
        // Concatenating with empty strings turns collectionRecord into a String, so the resource's
        // format argument gets text whatever the field's type.
        helper.setText(R.id.tv_bottom_tab_left,mContext.getString(R.string.collection_record,""+item.collectionRecord+""));
        helper.setText(R.id.tv_bottom_tab_right,mContext.getString(R.string.apply_collection));
        // One listener instance serves every row, so onClick can tell the tabs apart only by view
        // id.
        helper.getView(R.id.tv_bottom_tab_left).setOnClickListener(this);
        helper.getView(R.id.tv_bottom_tab_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // resource ids are not constant in a library module, so no switch here
        if (v.getId() == R.id.tv_bottom_tab_left) {
            // call() performs the request synchronously, asking the "ComponentDebt" component to
            // run its "DebtResultActivity" action with the adapter's context.
            CC.obtainBuilder("ComponentDebt").setContext(mContext).setActionName("DebtResultActivity").build().call();
        }
    }
}
