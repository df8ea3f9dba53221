/*
 * Supports entry of a compensation order: it sets up an image grid, opens a date picker, looks up
 * fee companies and accounts, totals repayment amounts and submits the order. It extends
 * BaseChooseImagePresenter with StorageOutAdapter and overrides initRecyclerView to give a
 * three-column grid. submit reports to the view only while it is attached, while the fee lookups
 * pass their results straight to the caller's callback.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageOutAdapter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentInputView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.FeeAccountBean;
import com.garmelor.model.entity.FeeCorpBean;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.view.RecycleViewDivider;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanAgentInputPresenter extends BaseChooseImagePresenter<LoanAgentInputView, StorageOutAdapter> {

    public LoanAgentInputPresenter(LoanAgentInputView view) {
        super(view);
    }

    @Override
    public StorageOutAdapter initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        StorageOutAdapter mAdapter = new StorageOutAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    public void showTimePicker(OnTimeSelectListener mOnTimeSelectListener) {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();

        // Month 0 is January, so the range starts on January 1 of the year five years back. If the
        // current year is Y, the picker covers Y−5-01-01 to today.
        mCalendarStart.set(mCalendarStart.get(Calendar.YEAR) - 5, 0, 1);
        // This sets today's date back onto itself and leaves the time of day as it was read.
        mCalendarEnd.set(mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DATE));

        // The picker opens on today and reports the chosen date through the caller's listener.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), mOnTimeSelectListener)
                .setRangDate(mCalendarStart, mCalendarEnd)
                .setDate(mCalendarEnd)
                .build();

        pvTime.show();
    }

    /**
     * The caller's map is sent unchanged. The result reaches the view only while it is attached.
     */
    public void submit(HashMap<String, String> params) {
        addDisposable(RetrofitUtil.create(Api.class)
                .compSubmitOrder(params), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (isViewAttach()) {
                    mView.onSubmitSuccess(baseBean);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach()) {
                    mView.onSubmitFail(msg);
                }
            }
        });
    }

    public void getFeeCorp(ICallBack<FeeCorpBean> iCallBack) {
        // The fee company request carries no parameters.
        HashMap<String, String> paramMap = new HashMap<>();
        addDisposable(RetrofitUtil.create(Api.class)
                .getFeeCorp(paramMap), iCallBack);
    }

    public void getFeeAccount(String corpNo, ICallBack<FeeAccountBean> iCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The account lookup is keyed only by the company number passed in.
        paramMap.put("corpNo", corpNo);
        addDisposable(RetrofitUtil.create(Api.class)
                .getFeeAccount(paramMap), iCallBack);
    }

    /**
     * Sums each item's repayment amount, counting a null or empty amount as 0. Each string is
     * parsed as a double and turned into a BigDecimal with valueOf. For example, "100.5", "" and
     * "20" give 100.5 + 0 + 20.0 = "120.5". A null or empty list returns "0". A non-numeric amount
     * throws NumberFormatException.
     */
    public String getTotalMoney(List<ItemLoanAgentSelector> list) {
        BigDecimal base = new BigDecimal(0);
        if(list != null && list.size() > 0) {
            for (ItemLoanAgentSelector item : list) {
                String repayCompensationAmt = "0";
                if(!TextUtils.isEmpty(item.getRepayCompensationAmt())) {
                    repayCompensationAmt = item.getRepayCompensationAmt();
                }
                base = base.add(BigDecimal.valueOf(Double.parseDouble(repayCompensationAmt)));
            }
        }
        return base.toString();
    }
}
