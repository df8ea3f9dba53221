/*
 * Fills the finance tab of a loan order. It reads loanNo from the host arguments and sends three
 * separate presenter requests: finance info, order detail and bill detail. Each reply fills its
 * own set of TextViews, so the replies may arrive in any order without overwriting each other. Any
 * failure shows an error toast with the returned message. A debounced click on tvLeft opens
 * BillDetailActivity for the same loan.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garmelor.basecore.grobal.Config;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.ui.BillDetailActivity;
import com.garmelor.model.entity.FinaceInfoBean;
import com.garmelor.model.entity.OrderInfoBean;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.BillDetailBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FinaceInfoSection extends BaseSection<FinaceInfoPresenter> implements IController.IView {

    /**
     * Kept as a field because the click handler in initEvents reads it long after initViews
     * returns.
     */
    private String loanNo;
    private TextView tvProductName;
    private TextView tvPackage;
    private TextView tvApplyAmt;
    private TextView tvApproveAmt,tvApproveAmtTip,tvFeeAmt,tvPerRepayAmtTip,tvPerRepayAmt,tvPayoutTime,tvRepayDate,tvLeft,tvPayoutTimeTip;

    public FinaceInfoSection(Object object) {
        super(object);
    }

    @Override
    public FinaceInfoPresenter onCreatePresenter() {
        return new FinaceInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        // May be null or empty when the host passes no loan number, which the check below handles.
        loanNo = getArguments().getString("loanNo");
        tvProductName = findView(R.id.tv_product_name);
        tvPackage = findView(R.id.tv_package);
        tvApplyAmt = findView(R.id.tv_apply_amt);
        tvApproveAmtTip=findView(R.id.tv_approve_amt_tip);
        tvApproveAmt = findView(R.id.tv_approve_amt);
        tvFeeAmt = findView(R.id.tv_fee_amt);
        tvPerRepayAmtTip=findView(R.id.tv_per_repay_amt_tip);
        tvPerRepayAmt = findView(R.id.tv_per_repay_amt);
        tvPayoutTime = findView(R.id.tv_payout_time);
        tvRepayDate = findView(R.id.tv_repay_date);
        tvLeft = findView(R.id.tv_left);
        tvPayoutTimeTip=findView(R.id.tv_payout_time_tip);
        // The three labels go through TextUtil.getDesensityReplace and are set before the early
        // return, so they show even when no data is loaded.
        tvPayoutTimeTip.setText(TextUtil.getDesensityReplace("放款日期"));
        tvPerRepayAmtTip.setText(TextUtil.getDesensityReplace("每期还款总金额"));
        tvApproveAmtTip.setText(TextUtil.getDesensityReplace("放款金额"));
        // With no loan number, no request is sent and the value fields keep their layout defaults.
        // The tvLeft click still works, but its intent then carries no loanNo.
        if (TextUtils.isEmpty(loanNo)) return;


        mPresenter.finaceInfo(loanNo, new ICallBack<FinaceInfoBean>() {
            @Override
            public void onSuccess(FinaceInfoBean bean) {
                reshowFinaceInfo(bean);
            }

            @Override
            public void onFail(String result) {
                Toasty.error(getContext(), result);
            }
        });


        mPresenter.orderDetail(loanNo, new ICallBack<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean bean) {
                // A null bean is skipped here. A null bean.data is caught inside reshowOrderInfo.
                if (bean == null) {
                    return;
                }
                reshowOrderInfo(bean.data);
            }

            @Override
            public void onFail(String result) {
                Toasty.error(getContext(), result);
            }
        });

        mPresenter.billDetail(loanNo, new ICallBack<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean bean) {
                // Only the first bill entry's collectRepayDate is shown. A null or empty list
                // leaves the field as it was.
                if (bean == null || bean.data == null || bean.data.size() == 0) return;
                tvRepayDate.setText(bean.data.get(0).collectRepayDate);
            }

            @Override
            public void onFail(String result) {
                Toasty.error(getContext(), result);
            }
        });
    }

    /**
     * Returns early on a null bean or null data, so a partial reply leaves the fields unchanged
     * instead of throwing.
     */
    private void reshowFinaceInfo(FinaceInfoBean bean) {
        if (bean == null||bean.data==null) {
            return;
        }
        FinaceInfoBean.DataBean data=bean.data;
        tvProductName.setText(data.productName);
        // An empty amount shows blank rather than a bare "元". Otherwise the value is formatted by
        // TextUtil.moneyFormat and "元" is appended.
        tvApproveAmt.setText(TextUtils.isEmpty(data.approveLimitAmt) ? "" : TextUtil.moneyFormat(data.approveLimitAmt) + "元");
        tvPerRepayAmt.setText(TextUtils.isEmpty(data.everyRepayAmt) ? "" : TextUtil.moneyFormat(data.everyRepayAmt) + "元");
    }
    private void reshowOrderInfo(LoanOrderEntity orderInfo) {
        if (orderInfo==null){
            return;
        }
        tvPackage.setText(orderInfo.packageName);
        tvApplyAmt.setText(TextUtils.isEmpty(orderInfo.applyAmt) ? "" : TextUtil.moneyFormat(orderInfo.applyAmt) + "元");
        tvFeeAmt.setText(TextUtils.isEmpty(orderInfo.feeTotal) ? "" : TextUtil.moneyFormat(orderInfo.feeTotal) + "元");
        tvPayoutTime.setText(orderInfo.approveTime);
    }

    @Override
    protected void initEvents() {
        // Taps are debounced by Config.Debounce.During, so a burst of taps opens one activity. The
        // time-based debounce emits off the UI thread, so observeOn brings the result back to the
        // main thread before startActivity. The subscription is handed to addDisposable.
        addDisposable(
                RxView.clicks(tvLeft)
                        .debounce(Config.Debounce.During, Config.Debounce.Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(getContext(), BillDetailActivity.class);
                                // The extra is added only for a non-empty loanNo, so the bill
                                // screen can receive an intent without it.
                                if (!TextUtils.isEmpty(loanNo)) {
                                    intent.putExtra("loanNo", loanNo);
                                }
                                startActivity(intent);
                            }
                        })
        );
    }
}
