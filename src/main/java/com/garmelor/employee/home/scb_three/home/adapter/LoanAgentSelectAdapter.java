/*
 * Binds selectable loan-agent rows in item_loan_agent, each with a CheckBox whose checked state is
 * kept in the ItemLoanAgentSelector, so a recycled row shows its own item's state. The CheckBox
 * and the whole row both toggle selection. An optional onCheckChangeListener can refuse a change
 * through canClick and is told of every click through onCheck. The adapter starts with no rows
 * because the superclass receives a null list.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.util.TextUtil;

public class LoanAgentSelectAdapter extends BaseQuickAdapter<ItemLoanAgentSelector,BaseViewHolder> {
    public LoanAgentSelectAdapter() {
        super(R.layout.item_loan_agent,null);
    }

    public void setonCheckChangeListener(onCheckChangeListener listener){
        this.listener=listener;
    }
    /**
     * Set through setonCheckChangeListener. While it is null, every click toggles freely and
     * nothing is notified.
     */
    public onCheckChangeListener listener;
    @Override
    protected void convert(BaseViewHolder helper, ItemLoanAgentSelector item) {
        CheckBox mCheckIv=helper.getView(R.id.iv_check);
        LinearLayout view=helper.getView(R.id.linear) ;
        // Restores the box from the model before the listeners are attached, because the view may
        // have been showing another item.
        mCheckIv.setChecked(item.isChecked());
        // A CheckBox toggles itself before its click listener runs, so inside onClick isChecked()
        // already holds the new value.
        mCheckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    // When the listener allows the change, the new box state is copied to the
                    // item. When it refuses, the box is set back to the item's unchanged state,
                    // which undoes the toggle.
                    if (listener.canClick()){
                        item.setChecked(mCheckIv.isChecked());
                    }else{
                        mCheckIv.setChecked(item.isChecked());
                    }
                }else{
                    item.setChecked(mCheckIv.isChecked());
                }
                if (listener != null)
                listener.onCheck();
            }
        });
        // A row click does not toggle the box by itself, so the item and the box are both flipped
        // here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    if (listener.canClick()){
                        // The item is written first, while the box still shows the old value; if
                        // the two lines were swapped, the item would get the old state back.
                        // Example: with the box unchecked, the item becomes true and then the box
                        // becomes true.
                        item.setChecked(!mCheckIv.isChecked());
                        mCheckIv.setChecked(!mCheckIv.isChecked());
                    }else{
                        // Nothing has toggled yet, so a refusal only needs the box re-synced to
                        // the item.
                        mCheckIv.setChecked(item.isChecked());
                    }
                }else{
                    item.setChecked(!mCheckIv.isChecked());
                    mCheckIv.setChecked(!mCheckIv.isChecked());
                }
                if (listener != null)
                    listener.onCheck();
            }
        });
        // Money goes through TextUtil.moneyFormat. The overdue-period label is a literal passed
        // through TextUtil.getDesensityReplace followed by ": ", while the other labels come from
        // string templates.
        helper.setText(R.id.tv_money, TextUtil.moneyFormat(item.getRepayCompensationAmt()))
        .setText(R.id.tv_late_date,String.format(getResourcesString(R.string.string_loan_late_date),item.getOverDueDay()))
        .setText(R.id.tv_late_time,TextUtil.getDesensityReplace("逾期期数")+": "+item.getLatelyPeriod())
        .setText(R.id.tv_customer_name,String.format(getResourcesString(R.string.string_loan_customer_name),item.getMemberName()))
        .setText(R.id.tv_customer_phone,String.format(getResourcesString(R.string.string_loan_customer_phone),item.getMemberMobile()))
        .setText(R.id.tv_customer_type,String.format(getResourcesString(R.string.string_loan_type),item.getProductName()))
        .setText(R.id.tv_back_date,String.format(getResourcesString(R.string.string_loan_back_date),item.getLatelyRepaymentDate()));
    }
    /**
     * Resolves the string through the application context, so convert does not need an Activity.
     */
    private String getResourcesString(int id){
        return EmployeeApp.getContext().getResources().getString(id);
    }

    boolean isSearch=false;
    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * canClick is asked before each change. onCheck is called after every click, whether or not
     * the change was allowed.
     */
    public interface onCheckChangeListener{
        void onCheck();
        boolean canClick();
    }
}
