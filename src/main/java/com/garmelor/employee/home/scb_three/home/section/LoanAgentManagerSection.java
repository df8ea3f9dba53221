/*
 * Shows a compensation dashboard with summary totals and the first pending order. On each resume
 * it asks the presenter for the totals and for the order list, and fills the views in the two
 * success callbacks. The list callback stores the compensation id and order list of the first
 * returned entry, and the cancel and continue buttons act on those stored fields. The other
 * clickable texts only open other screens. Both requests share one loading indicator, and each
 * callback hides it.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentManagerPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentApplyAllActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentCustomerBackHistoryActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentManagerHistoryActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentSelectActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.loanAgent.LoanAgentManagerBean;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;

public class LoanAgentManagerSection extends BaseSection<LoanAgentManagerPresenter> implements LoanAgentManagerView, View.OnClickListener {

    private Button mSubmitButton;
    private Button mCancleButton;

    /**
     * Set from the first entry of the latest non-empty list response and read by the cancel and
     * continue buttons; it stays null until such a response arrives.
     */
    String mCompensationId;
    private TextView mReturnedMoneyTv;
    private TextView mOrderTimeTv;
    private ConstraintLayout mClayoutOrder;
    private ConstraintLayout mClayoutReturnNumMoney;
    private TextView mReturnedNumTv;
    private TextView mReturningMoneyTv;
    private TextView mReturningNumTv;
    private TextView mReturnNumMoneyTv;
    private TextView mApplyTv;
    private TextView mCustomerHistoryTv;
    private TextView mApplyHistoryTv;
    private TextView mOrderStatusTv;
    private TextView mOrderAllTv;
    private TextView mOrderIdTv;
    private TextView mAddTimeTv;
    private TextView mAddMoneyTv;
    private TextView mAddNumTv;
    /**
     * Orders of that same first entry; the input screen is opened with them only when the list is
     * non-null and non-empty.
     */
    private ArrayList<ItemLoanAgentSelector> mCompOrderListVOS;
    public LoanAgentManagerSection(Object host) {
        super(host);
    }


    @Override
    public LoanAgentManagerPresenter onCreatePresenter() {
        return new LoanAgentManagerPresenter(this);
    }

    /**
     * Only the five clickable texts and the two buttons register this section as their click
     * listener, and onClick dispatches on their ids.
     */
    @Override
    protected void initViews() {
        mReturnedMoneyTv = findView(R.id.tv_returned_money);
        mOrderTimeTv = findView(R.id.tv_order_time);

        mClayoutOrder = findView(R.id.clayout_order);
        mClayoutReturnNumMoney = findView(R.id.clayout_return_num_money);

        mReturnedNumTv = findView(R.id.tv_returned_num);
        mReturningMoneyTv = findView(R.id.tv_returning_money);
        mReturningNumTv = findView(R.id.tv_returning_num);

        mReturnNumMoneyTv = findView(R.id.tv_return_num_money);

        mApplyTv = findView(R.id.tv_apply);
        mApplyTv.setOnClickListener(this);

        mCustomerHistoryTv = findView(R.id.tv_customer_history);
        mCustomerHistoryTv.setOnClickListener(this);
        mApplyHistoryTv = findView(R.id.tv_apply_history);
        mApplyHistoryTv.setOnClickListener(this);
        mOrderStatusTv = findView(R.id.tv_order_status);

        mOrderAllTv = findView(R.id.tv_order_all);
        mOrderAllTv.setOnClickListener(this);

        mOrderIdTv = findView(R.id.tv_order_id);
        mAddTimeTv = findView(R.id.tv_add_time);
        mAddMoneyTv = findView(R.id.tv_add_money);
        mAddNumTv = findView(R.id.tv_add_num);



        mCancleButton = findView(R.id.button_cancle);
        mCancleButton.setOnClickListener(this);
        mSubmitButton = findView(R.id.button_submit);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancle://取消
                // The loading shown here is hidden by either onRequestOrderCancleSuccess or
                // onRequestOrderCancleFail.
                showLoading();
                mPresenter.loanOrderCancle(mCompensationId,"4");
                break;
            case R.id.button_submit://继续录入
                // With no stored order list, this tap does nothing and gives no message.
                if (mCompOrderListVOS!=null&&mCompOrderListVOS.size()>0){
                    LoanAgentInputActivity.startLoanAgentInputActivity(getContext(),mCompensationId,mCompOrderListVOS);
                }
                break;
            case R.id.tv_apply://申请代偿
                LoanAgentSelectActivity.startLoanAgentSelectActivity(getContext());
                break;
            case R.id.tv_apply_history://显示代偿申请信息记录
                LoanAgentManagerHistoryActivity.startLoanAgentManagerHistoryActivity(getContext());
                break;
            case R.id.tv_customer_history://显示客户催收还款状况
                LoanAgentCustomerBackHistoryActivity.startLoanAgentCustomerBackHistoryActivity(getContext());
                break;
            case R.id.tv_order_all://代偿申请订单
                LoanAgentApplyAllActivity.startLoanAgentApplyAllActivity(getContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two requests share one loading indicator, and whichever callback arrives first hides it
        // while the other request may still be pending.
        showLoading();
        mPresenter.requestDate();
        // The arguments match the refresh after a cancel, so both calls load the same list.
        mPresenter.requestListDate("","","0","1","1");
    }

    @Override
    public void onRequestDateSuccess(LoanAgentManagerBean loanAgentManagerBean) {
        hideLoading();
        // A missing bean or data falls to the else branch, which shows zeros and hides the
        // compensation row so values from an earlier resume are not kept.
        if (loanAgentManagerBean != null && loanAgentManagerBean.getData() != null) {
            // An empty amount shows a literal zero after the prefix instead of passing an empty
            // string to moneyFormat.
            if (TextUtils.isEmpty(loanAgentManagerBean.getData().getAlreadyPay())) {
                mReturnedMoneyTv.setText("\uffe5 0");
            } else {
                mReturnedMoneyTv.setText("\uffe5" + TextUtil.moneyFormat(loanAgentManagerBean.getData().getAlreadyPay()));
            }

            if (TextUtils.isEmpty(loanAgentManagerBean.getData().getWaitPay())) {
                mReturningMoneyTv.setText("\uffe5 0");
            } else {
                mReturningMoneyTv.setText("\uffe5" + TextUtil.moneyFormat(loanAgentManagerBean.getData().getWaitPay()));
            }
            // The string resource takes one argument, and an empty count is replaced by "0", so
            // the text always shows a number.
            String string_returned_num = TextUtils.isEmpty(loanAgentManagerBean.getData().getAlreadyPeople()) ? String.format(getContext().getResources().getString(R.string.string_returned_num), "0") : String.format(getContext().getResources().getString(R.string.string_returned_num), loanAgentManagerBean.getData().getAlreadyPeople());
            mReturnedNumTv.setText(string_returned_num);
            String string_returning_num = TextUtils.isEmpty(loanAgentManagerBean.getData().getWaitPeople()) ? String.format(getContext().getResources().getString(R.string.string_returning_num), "0") : String.format(getContext().getResources().getString(R.string.string_returning_num), loanAgentManagerBean.getData().getWaitPeople());
            mReturningNumTv.setText(string_returning_num);

            // The row shows only when both the amount and the people count are non-empty and the
            // count parses above zero. For example, people "3" with amount "1500" shows the row,
            // while "0" hides it. The short-circuit || means parseInt runs only on a non-empty
            // count, and a non-numeric count throws NumberFormatException.
            if (TextUtils.isEmpty(loanAgentManagerBean.getData().getCompensationAmt()) || TextUtils.isEmpty(loanAgentManagerBean.getData().getCompensationPeople()) || Integer.parseInt(loanAgentManagerBean.getData().getCompensationPeople()) <= 0) {
                mClayoutReturnNumMoney.setVisibility(View.GONE);
            } else {
                mClayoutReturnNumMoney.setVisibility(View.VISIBLE);
                String string_return_num_money = String.format(getContext().getResources().getString(R.string.string_return_num_money), loanAgentManagerBean.getData().getCompensationPeople(), loanAgentManagerBean.getData().getCompensationAmt());
                mReturnNumMoneyTv.setText(string_return_num_money);
            }
        } else {
            // Unlike the empty-field case above, these zeros go through moneyFormat without the
            // prefix.
            mReturnedMoneyTv.setText(TextUtil.moneyFormat("0"));
            mReturningMoneyTv.setText(TextUtil.moneyFormat("0"));
            mClayoutReturnNumMoney.setVisibility(View.GONE);
            String string_returned_num = String.format(getContext().getResources().getString(R.string.string_returned_num), "0");
             String string_returning_num = String.format(getContext().getResources().getString(R.string.string_returning_num), "0");
            mReturnedNumTv.setText(string_returned_num);
            mReturningNumTv.setText(string_returning_num);
        }
    }

    @Override
    public void onRequestListDateSuccess(LoanAgentDetailBean loanAgentDetailBean) {
        hideLoading();
        // Only the first entry is shown. An empty or missing list hides the order block but leaves
        // mCompensationId and mCompOrderListVOS as they were.
        if (loanAgentDetailBean!=null&&loanAgentDetailBean.getData()!=null&&loanAgentDetailBean.getData().size()>0){
            LoanAgentDetailBean.DataBean dataBean = loanAgentDetailBean.getData().get(0);
            mClayoutOrder.setVisibility(View.VISIBLE);

            mCompOrderListVOS = dataBean.getCompOrderListVOS();
            mCompensationId = dataBean.getCompensationId();

            mOrderIdTv.setText(String.format(getContext().getResources().getString(R.string.string_loan_detail_order_id),mCompensationId));
            mOrderTimeTv.setText(dataBean.getApplyDate());
            mAddTimeTv.setText(dataBean.getAccDate());
            mAddMoneyTv.setText(TextUtil.moneyFormat(dataBean.getCompensationMoney()));
            // The count is inserted into the person string resource, read through the application
            // context.
            mAddNumTv.setText(String.format(EmployeeApp.getContext().getResources().getString(R.string.string_persion),dataBean.getCompensationCount()));
        }else{
            mClayoutOrder.setVisibility(View.GONE);
        }

    }

    /**
     * A failure only hides the loading and shows the message; the views keep their previous
     * values.
     */
    @Override
    public void onRequestDateFail(String message) {
        hideLoading();
        Toasty.info(getContext(), message);
    }

    @Override
    public void onRequestListDateFail(String message) {
        hideLoading();
        Toasty.info(getContext(), message);
    }

    @Override
    public void onRequestOrderCancleFail(String message) {
        hideLoading();
        Toasty.info(getContext(),message);
    }

    /**
     * Only the order list is fetched again after a cancel; the summary totals refresh on the next
     * resume.
     */
    @Override
    public void onRequestOrderCancleSuccess(BaseBean orderCancleBean) {
        hideLoading();
        //刷新页面
        mPresenter.requestListDate("","","0","1","1");
    }

}
