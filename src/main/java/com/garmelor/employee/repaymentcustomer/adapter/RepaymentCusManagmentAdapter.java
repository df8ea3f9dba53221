/*
 * Binds each repayment customer record to a list row and routes taps on the row's two bottom
 * buttons to the debt component. convert fills the labels from formatted string resources and
 * registers the adapter itself as the click listener. As a result, onClick tells the buttons apart
 * only by view id.
 */
package com.garmelor.employee.repaymentcustomer.adapter;

import android.content.Context;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.repaymentcustomer.R;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

public class RepaymentCusManagmentAdapter extends BaseQuickAdapter<RepaymentCusManagmentBean.Data, BaseViewHolder> implements View.OnClickListener {

    private Context mContext;

    public RepaymentCusManagmentAdapter(Context context) {
        // Starts with a null list; the section fills it later through setNewData and addData.
        super(R.layout.item_repayment_cus_managment, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentCusManagmentBean.Data item) {
        // Each field is inserted into a format string resource, so a null field is formatted as
        // the text null.
        helper.setText(R.id.tv_project_number, mContext.getString(R.string.project_number, item.projectNumber));
        helper.setText(R.id.tv_customer_name, mContext.getString(R.string.customer_name, item.customerName));
        helper.setText(R.id.tv_customer_phone, mContext.getString(R.string.customer_phone, item.customerPhone));
        helper.setText(R.id.tv_apply_product, mContext.getString(R.string.apply_product, item.applyProduct));
        helper.setText(R.id.tv_loan_date, mContext.getString(R.string.loan_date, item.loanDate));

        helper.setText(R.id.tv_bottom_tab_left, mContext.getString(R.string.debt_result, item.collectionRecord));
        helper.setText(R.id.tv_bottom_tab_right, mContext.getString(R.string.apply_collection));

        // Listeners are set on every bind, so a recycled view just gets the same adapter set again
        // as its listener.
        helper.getView(R.id.tv_bottom_tab_left).setOnClickListener(this);
        helper.getView(R.id.tv_bottom_tab_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bottom_tab_left) {

            // Both buttons call the ComponentDebt component with only the context and an action
            // name; no row data goes into the call.
            CC.obtainBuilder("ComponentDebt")
                    .setContext(mContext)
                    .setActionName("DebtResultActivity")
                    .build()
                    .call();

        } else if (id == R.id.tv_bottom_tab_right) {

            CC.obtainBuilder("ComponentDebt")
                    .setContext(mContext)
                    .setActionName("AOverdueApplyDebt")
                    .build()
                    .call();

        }
    }

}
