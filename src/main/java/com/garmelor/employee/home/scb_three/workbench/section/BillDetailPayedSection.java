/*
 * Shows the repaid part of one loan's bill: a list of records with a summed total above it.
 * initViews reads the loan number from the fragment arguments and sets up the list through the
 * presenter. Only then does it ask the presenter for the bill detail. The request's callback fills
 * in both the total and the list.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.BillDetailAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.BillDetailPayedPresenter;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.BillDetailBean;

public class BillDetailPayedSection extends BaseSection<BillDetailPayedPresenter> implements IController.IView {

    private LinearLayout llTop;
    private TextView tvTip, tvMoney;
    private BillDetailAdapter mAdapter;

    public BillDetailPayedSection(Object rootView) {
        super(rootView);
    }

    @Override
    public BillDetailPayedPresenter onCreatePresenter() {
        return new BillDetailPayedPresenter(this);
    }

    @Override
    protected void initViews() {
        String loanNo = getArguments().getString("loanNo");

        llTop = findView(R.id.ll_top);
        tvMoney = findView(R.id.tv_money);
        tvTip = findView(R.id.tv_tip);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The total row stays hidden until a non-empty result arrives, so a blank loan number or
        // an empty answer shows no total.
        llTop.setVisibility(View.GONE);
        tvTip.setText("合计已还");

        // The adapter is kept in a field because the request callback fills it later.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        if (TextUtils.isEmpty(loanNo)) return;
        mPresenter.billDetail(loanNo, new ICallBack<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean billDetailBean) {
                // A null bean, a null list or an empty list returns here, leaving the row hidden
                // and the list unchanged.
                if (billDetailBean == null || billDetailBean.data == null || billDetailBean.data.size() == 0)
                    return;
                llTop.setVisibility(View.VISIBLE);
                // The presenter sums all records into a string, moneyFormat shapes it, and the
                // yuan sign is appended.
                String totalPayedMoney = mPresenter.calculateMoney(billDetailBean.data);
                tvMoney.setText(String.format("%s元", TextUtil.moneyFormat(totalPayedMoney)));
                mAdapter.setNewData(billDetailBean.data);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    protected void initEvents() {}
}
