/*
 * Customer info tab. It reads loanNo from the fragment arguments, finds ten text views, fetches
 * the order detail and fills eight of those views with customer, car, store, product and amount
 * data. The other two, tvLeft and tvRight, act as links: they open the comment page and the pledge
 * page in FragmentShellActivity, each given the same loanNo. The detail request is made only when
 * loanNo is non-empty.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.model.entity.OrderInfoBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

public class CustomerInfoSection extends BaseSection<CustomerInfoPresenter>
        implements View.OnClickListener {

    private TextView tvCustomerName;
    private TextView tvCustomerMobile;
    private TextView tvCarModel;
    private TextView tvCarType;
    private TextView tvStoreAddr;
    private TextView tvProductName;
    private TextView tvProductPacket;
    private TextView tvApplyAmt;
    private TextView tvLeft;
    private TextView tvRight;

    /**
     * Set in initViews and read again by onClick when it builds the bundle for the next page.
     */
    private String loanNo;

    public CustomerInfoSection(Object targetView) {
        super(targetView);
    }

    @Override
    public CustomerInfoPresenter onCreatePresenter() {
        return new CustomerInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        loanNo = getArguments().getString("loanNo");
        tvCustomerName = findView(R.id.tv_customer_name);
        tvCustomerMobile = findView(R.id.tv_customer_mobile);
        tvCarModel = findView(R.id.tv_car_model);
        tvCarType = findView(R.id.tv_car_type);
        tvStoreAddr = findView(R.id.tv_store_addr);
        tvProductName = findView(R.id.tv_product_name);
        tvProductPacket = findView(R.id.tv_product_packet);
        tvApplyAmt = findView(R.id.tv_apply_amt);
        tvLeft = findView(R.id.tv_left);
        tvRight = findView(R.id.tv_right);

        // Without a loan number no request is made, and the fields keep their layout text.
        if (TextUtils.isEmpty(loanNo)) {
            return;
        }
        // Loading is shown before the request and hidden in both callbacks, so either outcome
        // clears it.
        showLoading();
        mPresenter.orderDetail(loanNo, new ICallBack<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean bean) {
                hideLoading();
                // A null response leaves the fields untouched; if data inside the response is
                // null, reshow handles it.
                if (bean == null) {
                    return;
                }
                reshow(bean.data);
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                Toasty.error(getContext(), message);
            }
        });
    }

    @Override
    protected void initEvents() {
        // tvLeft and tvRight are looked up in initViews, so this must run after it.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the stored fields.
        if (v == tvLeft) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loanNo)) {
                bundle.putString("loanNo", loanNo);
            }
            startActivity(FragmentShellActivity.createIntent(getContext(),
                    CommentInfoFragment.class, bundle));
        } else if (v == tvRight) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loanNo)) {
                bundle.putString("loanNo", loanNo);
            }
            startActivity(FragmentShellActivity.createIntent(getContext(),
                    PledgeInfoFragment.class, bundle));
        }
    }

    private void reshow(LoanOrderEntity order) {
        if (order == null) {
            return;
        }

        tvCustomerName.setText(order.memberName);
        tvCustomerMobile.setText(order.contactMobileNo);
        tvCarModel.setText(order.carModelName);

        // carType values "1" and "2" map to two fixed labels; any other value, including null,
        // leaves tvCarType as it was.
        if ("1".equals(order.carType)) {
            tvCarType.setText("新车");
        } else if ("2".equals(order.carType)) {
            tvCarType.setText("二手车");
        }

        tvStoreAddr.setText(order.merchantName);
        tvProductName.setText(order.productName);
        tvProductPacket.setText(order.packageName);

        // A null or empty applyAmt shows an empty string; any other value is formatted by
        // TextUtil.moneyFormat and gets the 元 suffix.
        String applyAmt = TextUtils.isEmpty(order.applyAmt) ? "" : TextUtil.moneyFormat(order.applyAmt) + "元";
        tvApplyAmt.setText(applyAmt);
    }

}
