/*
 * Shows the customers found by a text search and lets each row's repaid amount be edited. The
 * search asks the presenter for data, and onRequestDateSuccess replaces the adapter's rows with
 * the response. Tapping a row's amount field opens DialogCustomerBack. An accepted amount is sent
 * to the presenter together with the row position, so onChangeDateSuccess can update that same
 * row. Failures from either request only show a toast.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentCustomerBackHistoryAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentCustomerBackHistoryPresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentCustomerBackHistoryView;
import com.garmelor.employee.home.scb_three.weight.dialog.DialogCustomerBack;
import com.garmelor.model.loanAgent.LoanAgentBackBean;
import com.garmelor.model.util.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanAgentCustomerBackSearchSection extends BaseSection<LoanAgentCustomerBackHistoryPresenter>
        implements LoanAgentCustomerBackHistoryView, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    LoanAgentCustomerBackHistoryAdapter mAdapter;
    /**
     * Page number sent with each search. It starts at 1 and is sent as text, so the first request
     * sends "1".
     */
    private int mPage = 1;

    public LoanAgentCustomerBackSearchSection(Object obj) {
        super(obj);
    }

    @Override
    public LoanAgentCustomerBackHistoryPresenter onCreatePresenter() {
        return new LoanAgentCustomerBackHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initEvents() {
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new LoanAgentCustomerBackHistoryAdapter(new ArrayList<>());
        mAdapter.openLoadAnimation(4);
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each response replaces all rows rather than appending, so a new search never mixes in
     * earlier results.
     */
    @Override
    public void onRequestDateSuccess(LoanAgentBackBean loanAgentBackBean) {
        // A null or empty result clears the current rows so the empty view is shown.
        if (null != loanAgentBackBean.getData() && loanAgentBackBean.getData().size() > 0) {
            mAdapter.setNewData(loanAgentBackBean.getData());
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onRequestDateFail(String message) {
        Toasty.info(getContext(), message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // Only the amount field opens the dialog. The row's compensation amount is passed in as
        // the reference value and also serves as the upper limit.
        if (view.getId() == R.id.et_back_money) {
            String repayCompensationAmt = ((LoanAgentBackBean.DataBean) adapter.getData().get(position)).getRepayCompensationAmt();
            new DialogCustomerBack(getContext(), repayCompensationAmt, new DialogCustomerBack.DialogListener() {
                @Override
                public void okClick(String money) {
                    // Both amounts are parsed as BigDecimal, so the comparison is exact decimal.
                    // For example, 100.50 against 100.00 gives 1 and shows the toast, while an
                    // equal amount passes.
                    BigDecimal bigDecimal = new BigDecimal(repayCompensationAmt);
                    BigDecimal bigDecimal1 = new BigDecimal(money);
                    if (bigDecimal1.compareTo(bigDecimal) == 1) {
                        //输入大于代偿
                        Toasty.info(getContext(), "填写金额不能大于代偿金额");
                    } else {
                        // The row is read from the adapter at the captured position when the
                        // dialog is confirmed, not when it was opened.
                        LoanAgentBackBean.DataBean dataBean = (LoanAgentBackBean.DataBean) mAdapter.getData().get(position);
                        // The position travels with the request so the success callback knows
                        // which row to refresh.
                        mPresenter.requestChangeDate(position, dataBean.getCompeDetailNo(), money);
                    }

                }
            }).show();
        }


    }

    /**
     * Stores the submitted amount, formatted by TextUtil.moneyFormat, as the row's return money.
     * Only that row is refreshed, with the bean as payload, so the rest of the list is not
     * rebound.
     */
    @Override
    public void onChangeDateSuccess(int position, String changeMoney, BaseBean baseBean) {
        LoanAgentBackBean.DataBean dataBean = (LoanAgentBackBean.DataBean) mAdapter.getData().get(position);
        dataBean.setReturnMoney(TextUtil.moneyFormat(changeMoney));
        mAdapter.notifyItemChanged(position, dataBean);
    }

    @Override
    public void onChangeDateFail(String message) {
        Toasty.info(getContext(), message);
    }

    /**
     * 搜索
     *
     * @param et_search
     */
    public void search(EditText et_search) {
        // Sends the page, the fixed value "3" and the typed text. The answer arrives in
        // onRequestDateSuccess or onRequestDateFail.
        mPresenter.requestDate("" + mPage, "3", et_search.getText().toString());
    }


}
