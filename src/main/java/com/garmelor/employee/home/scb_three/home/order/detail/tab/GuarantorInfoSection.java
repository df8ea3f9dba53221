/*
 * Shows the guarantor of a loan. initViews binds five TextViews, then requests guarantor data
 * through GuarantorInfoPresenter using the loanNo from the arguments. A loading indicator is shown
 * for the duration of the request. Only the first guarantor in the reply is displayed.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.text.TextUtils;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.model.entity.GuarantorInfoBean;

import java.util.List;

public class GuarantorInfoSection extends BaseSection<GuarantorInfoPresenter> implements IController.IView {

    private TextView tvCustomerName;
    private TextView tvCustomerMobile;
    private TextView tvCustomerId;
    private TextView tvGuaranteeRelationship;
    private TextView tvCurrentAddr;

    public GuarantorInfoSection(Object object) {
        super(object);
    }

    @Override
    public GuarantorInfoPresenter onCreatePresenter() {
        return new GuarantorInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        // A local is enough here, since no other method needs the loan number.
        String loanNo = getArguments().getString("loanNo");
        tvCustomerName = findView(R.id.tv_customer_name);
        tvCustomerMobile = findView(R.id.tv_customer_mobile);
        tvCustomerId = findView(R.id.tv_customer_id);
        tvGuaranteeRelationship = findView(R.id.tv_guarantee_relationship);
        tvCurrentAddr = findView(R.id.tv_current_addr);
        // Returns before showLoading, so no loading indicator is left showing when there is
        // nothing to request.
        if (TextUtils.isEmpty(loanNo)) return;

        showLoading();
        mPresenter.guarantorInfo(loanNo, new ICallBack<GuarantorInfoBean>() {
            @Override
            public void onSuccess(GuarantorInfoBean bean) {
                // The loading indicator is hidden in both the success and the failure branch, so
                // it never stays up after a reply.
                hideLoading();
                reshow(bean);
            }

            @Override
            public void onFail(String result) {
                hideLoading();
                Toasty.error(getContext(), result);
            }
        });
    }

    private void reshow(GuarantorInfoBean bean) {
        if (bean == null) {
            return;
        }

        List<GuarantorInfoBean.DataBean> data = bean.data;
        // A null or empty list leaves every field at its layout default.
        if (data==null||data.size()==0){
            return;
        }

        // Only index 0 is shown. For example, a reply with two guarantors displays just the first
        // one.
        GuarantorInfoBean.DataBean dataBean = data.get(0);
        tvCustomerName.setText(dataBean.guaPersonName);
        tvCustomerMobile.setText(dataBean.guaPersonMobile);
        tvCustomerId.setText(dataBean.guaPersonCertNo);
        tvGuaranteeRelationship.setText(dataBean.guaRelationMessage);
        tvCurrentAddr.setText(dataBean.guaPersonAddr);
    }

    @Override
    protected void initEvents() {

    }
}
