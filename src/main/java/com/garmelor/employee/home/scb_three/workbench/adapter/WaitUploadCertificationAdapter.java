/*
 * Binds loan orders into rows of the certificate-upload list, with BaseQuickAdapter calling
 * convert for each row it binds. Unlike the other adapters, it fixes its own row layout and starts
 * with no data. The row shows the shared order, car and application fields plus the status name
 * and the return reason. The return-reason block appears only for the status "已退回", and the next
 * button and customer-service icon report taps as child clicks.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

public class WaitUploadCertificationAdapter extends BaseQuickAdapter<LoanOrderEntity, BaseViewHolder> {

    /**
     * The layout is fixed to item_wait_upload_certification. Passing null data makes
     * BaseQuickAdapter start with an empty list, so rows appear only after data is set through the
     * adapter.
     */
    public WaitUploadCertificationAdapter() {
        super(R.layout.item_wait_upload_certification, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanOrderEntity item) {
        helper.setText(R.id.tv_loan_no, item.loanNo);
        helper.setText(R.id.tv_customer_name, item.memberName + "    " + item.contactMobileNo);
        if ("1".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "新车");
        }
        if ("2".equals(item.carType)) {
            helper.setText(R.id.tv_car_type, "二手车");
        }
        helper.setText(R.id.tv_car_model, String.format("%s %s %s", item.carBrandName, item.carSeriesName, item.carModelName));
        helper.setText(R.id.tv_reg_city, item.provinceName + item.cityName);
        helper.setText(R.id.tv_store_addr, item.merchantName);
        if ("1".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_yellow_triangle);
        } else if ("2".equals(item.loanType)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_img_list_blue_triangle);
        }
        // Null or "" gives a blank amount. Any other value is formatted by TextUtil.moneyFormat
        // and suffixed with 元.
        helper.setText(R.id.tv_apply_amt, TextUtils.isEmpty(item.financingAmt) ? "" : (TextUtil.moneyFormat(item.financingAmt) + "元"));
        helper.setText(R.id.tv_apply_product, item.productName);
        helper.setText(R.id.tv_apply_package, item.packageName);
        helper.setText(R.id.tv_apply_time, item.applyTime);
        helper.setText(R.id.tv_order_status, item.loanStatusName);
        // The reason is written on every bind, so a visible block never shows a stale reason.
        helper.setText(R.id.tv_return_reason, item.rebackReason);
        // The fixed layout must contain ll_return_reason, since getView finds it by id and
        // setVisibility is called on the result.
        View ll_return_reason = helper.getView(R.id.ll_return_reason);
        // Both branches are needed because holders are reused. Without GONE, a returned order's
        // visible block would carry over to the next order bound to that row.
        if ("已退回".equals(item.loanStatusName)) {
            ll_return_reason.setVisibility(View.VISIBLE);
        } else {
            ll_return_reason.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_next);
        helper.addOnClickListener(R.id.iv_customer_service);
    }
}
