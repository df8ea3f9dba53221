/*
 * Shows the manager's customers with a choice mark on the one whose loan number was selected.
 * setSelected stores that loan number, and each bind compares it to draw the selected or normal
 * icon.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.MClientBean;

/**
 * 客户经理客户列表适配器
 */
public class SelectCustomerAdapter extends BaseQuickAdapter<MClientBean.DataBean, BaseViewHolder> {

    /**
     * Null until setSelected is called, so no row is shown as selected.
     */
    private String selectedLoanNo;

    public SelectCustomerAdapter() {
        super(R.layout.item_select_customer, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MClientBean.DataBean item) {
        // Not recycled, so each row's icon comes only from its own bind.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name, item.memberName);
        helper.setText(R.id.tv_mobile, item.memberMobile);
        helper.setText(R.id.tv_cert, item.certNo);
        helper.setText(R.id.tv_product, item.productName);
        helper.setText(R.id.tv_loan_no, item.loanNo);
        ImageView imageView = helper.getView(R.id.iv_tip);
        // equals is called on the item's loan number, and a null selection simply matches nothing.
        if (item.loanNo.equals(selectedLoanNo)) {
            imageView.setImageResource(R.mipmap.ic_loan_afent_list_choice_selected);
        } else {
            imageView.setImageResource(R.mipmap.ic_loan_afent_list_choice_normal);
        }
    }

    /**
     * Rows already on screen keep their icon until they are bound again, so the caller refreshes
     * the list after this.
     */
    public void setSelected(String loanNo) {
        this.selectedLoanNo = loanNo;
    }
}
