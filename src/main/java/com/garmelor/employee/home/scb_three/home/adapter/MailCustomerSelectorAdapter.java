/*
 * Binds MailArchiveCustomerEntity rows in item_mail_customer and greys out rows whose canClick is
 * false. Each bind sets the container's enabled flag and the color of six text views. It then
 * fills the views through getFormat, which applies String.format to a resource template read from
 * EmployeeApp's context.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.model.entity.MailArchiveCustomerEntity;
import com.garmelor.model.util.TextUtil;

public class MailCustomerSelectorAdapter extends BaseQuickAdapter<MailArchiveCustomerEntity,BaseViewHolder> {
    public MailCustomerSelectorAdapter() {
        // No list is passed, so BaseQuickAdapter starts with an empty one.
        super(R.layout.item_mail_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailArchiveCustomerEntity item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.layout_item);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvPass = helper.getView(R.id.tv_pass_key);
        TextView tvProduct = helper.getView(R.id.tv_type);
        TextView tvLoanDate = helper.getView(R.id.tv_date);
        // Both branches set the enabled flag and all six colors, so a recycled row never keeps the
        // previous item's look. A disabled layout does not fire its own click listener.
        if (item.canClick) {
            constraintLayout.setEnabled(true);
            tvName.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
            tvStatus.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
            tvPhone.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
            tvPass.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
            tvProduct.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
            tvLoanDate.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_000000));
        } else {
            constraintLayout.setEnabled(false);
            tvName.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
            tvStatus.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
            tvPhone.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
            tvPass.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
            tvProduct.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
            tvLoanDate.setTextColor(EmployeeApp.getContext().getResources().getColor(R.color.color_BFBFBF));
        }
        // Each text goes through a template with one argument; under %s, a null getter value
        // prints as the text null.
        tvName.setText(getFormat(R.string.string_mail_name,item.getMemberName()));
        tvStatus.setText(getFormat(R.string.repayment_status,item.getLoanStatusName()));
        tvPhone.setText(getFormat(R.string.phone_number,item.getMemberMobile()));
        tvPass.setText(getFormat(R.string.string_certno,item.getCertNo()));
        tvProduct.setText(getFormat(R.string.string_loan_type,item.getProductName()));
        // Joins a literal passed through TextUtil.getDesensityReplace, then ": ", then the first
        // ten characters of a non-empty loan date. A null or empty date leaves only the label.
        tvLoanDate.setText(TextUtil.getDesensityReplace("放款日期")+": "+(TextUtils.isEmpty(item.getLoanDate())?"":item.getLoanDate().substring(0,10)));
    }

    /**
     * Returns the template filled with str; the template's own placeholder decides how str is
     * formatted.
     */
    private String getFormat(int res,String str){
        return String.format(EmployeeApp.getContext().getResources().getString(res),str);
    }
}
