/*
 * Shows the debt-collection summary counts and opens one of three lists from its tab areas.
 * initViews finds the views first and then asks the presenter for the statistics, whose callback
 * writes them into the four text views. initEvents wires each tab to its screen.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.DebtManagerTopPresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtManagerMyApplyActivity;
import com.garmelor.employee.home.scb_three.home.ui.DebtManagerMyTaskActivity;
import com.garmelor.employee.home.scb_three.home.ui.DebtManagerWaitReceiveOrderActivity;
import com.garmelor.model.home.DebtManagerStatEntity;

import io.reactivex.functions.Consumer;

/**
 * 功能描述:
 * 首页-债常管理-数据统计
 */

public class DebtManagerTopSection extends BaseSection<DebtManagerTopPresenter> implements IController.IView {
    private TextView tvSumReceive;
    private TextView tvSumDebt;
    private TextView tvTodayReceive;
    private TextView tvTodayDebt;

    private LinearLayout llTab1;
    private LinearLayout llTab2;
    private LinearLayout llTab3;

    public DebtManagerTopSection(Object object) {
        super(object);
    }

    @Override
    public DebtManagerTopPresenter onCreatePresenter() {
        return new DebtManagerTopPresenter(this);
    }

    @Override
    protected void initViews() {
        llTab1 = findView(R.id.ll_tab1);
        llTab2 = findView(R.id.ll_tab2);
        llTab3 = findView(R.id.ll_tab3);

        tvSumReceive = findView(R.id.tv_sum_receive);
        tvSumDebt = findView(R.id.tv_sum_debt);
        tvTodayReceive = findView(R.id.tv_today_receive);
        tvTodayDebt = findView(R.id.tv_today_debt);

        // Requested once per initViews call. Nothing in this class requests the figures again, so
        // they stay as first loaded.
        mPresenter.receiveOrderStat(new ICallBack<DebtManagerStatEntity>() {
            @Override
            public void onSuccess(DebtManagerStatEntity entity) {
                // A null response or null data leaves the texts as the layout defines them.
                if (entity == null) {
                    return;
                }
                DebtManagerStatEntity.Data data = entity.data;
                if (data == null) {
                    return;
                }
                // Empty or null counts show "0". For example, an empty sucCollection gives
                // "累计已催收0人".
                tvSumReceive.setText(TextUtils.isEmpty(data.receiveOrderCount) ? "0" : data.receiveOrderCount);
                tvSumDebt.setText(String.format("累计已催收%s人", TextUtils.isEmpty(data.sucCollection) ? "0" : data.sucCollection));
                tvTodayReceive.setText(TextUtils.isEmpty(data.receiveOrderToday) ? "0" : data.receiveOrderToday);
                tvTodayDebt.setText(String.format("今日已催收%s人", TextUtils.isEmpty(data.sucCollectionToday) ? "0" : data.sucCollectionToday));
            }

            @Override
            public void onFail(String error) {
                // Failures only show a toast, and the text views keep their current values.
                Toasty.error(getContext(), error);
            }
        });
    }

    @Override
    protected void initEvents() {
        // Each tab opens its own screen: tab 1 the waiting-order list, tab 2 the task list and tab
        // 3 the application list.
        mPresenter.click(llTab1, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(DebtManagerWaitReceiveOrderActivity.class);
            }
        });
        mPresenter.click(llTab2, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(DebtManagerMyTaskActivity.class);
            }
        });
        mPresenter.click(llTab3, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(DebtManagerMyApplyActivity.class);
            }
        });
    }
}
