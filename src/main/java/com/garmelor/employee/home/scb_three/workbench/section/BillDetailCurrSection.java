/*
 * Shows a loan's bill items with a total-due header, using BillDetailCurrPresenter for the
 * request, the list setup and the sum. initViews reads loanNo from the arguments, hides the
 * header, labels it and gets the adapter first. Then, if loanNo is present, it requests the bill
 * detail. Only a non-empty reply shows the header with the summed total plus 元 and fills the list.
 * A null, empty or failed reply leaves the screen empty.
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
import com.garmelor.employee.home.scb_three.workbench.presenter.BillDetailCurrPresenter;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.BillDetailBean;

public class BillDetailCurrSection extends BaseSection<BillDetailCurrPresenter> implements IController.IView {

    private BillDetailAdapter mAdapter;
    private LinearLayout llTop;
    private TextView tvTip;
    private TextView tvMoney;

    public BillDetailCurrSection(Object controller) {
        super(controller);
    }

    @Override
    public BillDetailCurrPresenter onCreatePresenter() {
        return new BillDetailCurrPresenter(this);
    }

    @Override
    protected void initViews() {
        String loanNo = getArguments().getString("loanNo");

        llTop = findView(R.id.ll_top);
        tvMoney = findView(R.id.tv_money);
        tvTip = findView(R.id.tv_tip);
        RecyclerView rv = findView(R.id.recyclerView);
        // The header stays hidden unless a reply contains at least one item.
        llTop.setVisibility(View.GONE);
        tvTip.setText("合计待还");
        // The adapter is obtained before the loanNo check, so the list exists even when no request
        // is made.
        mAdapter = mPresenter.initRecyclerView(rv);

        // A null or empty loanNo skips the request entirely.
        if(TextUtils.isEmpty(loanNo)){
            return;
        }

        mPresenter.billDetail(loanNo, new ICallBack<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean bean) {
                if(bean==null || bean.data==null || bean.data.size()==0){
                    return;
                }
                llTop.setVisibility(View.VISIBLE);
                // The total comes back from the presenter as a string and is passed through
                // TextUtil.moneyFormat before 元 is appended.
                String totalMoney = mPresenter.calculateMoney(bean.data);
                tvMoney.setText(String.format("%s元", TextUtil.moneyFormat(totalMoney)));
                mAdapter.setNewData(bean.data);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    protected void initEvents() {

    }
}
