/*
 * Shows the loan-order menu as a list of entries, each with a count badge, and opens a separate
 * screen for each entry. initViews gets the adapter from the presenter. initEvents and both count
 * updaters use mAdapter, so they rely on initViews having run first. Every onResume fetches the
 * counts again and replaces the adapter data. An RxBus subscriber also adjusts single counts in
 * place between fetches. Clicks are routed by adapter position, so the order of the returned rows
 * must match the hard-coded positions in onItemClick.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.AlreadyPayoutActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.AlreadyReceiveOrderActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitBindCardActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitGpsActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitPayoutActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitPledgeActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitPoundageActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitReceiveOrderActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitSignActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitUploadCertificationActivity;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderHomeView;
import com.garmelor.model.entity.OrderNumBean;

import java.util.List;

public class LoanOrderHomeSection extends BaseSection<LoanOrderHomePresenter> implements LoanOrderHomeView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created by the presenter in initViews and stays null until then.
     */
    private LoanOrderAdapter mAdapter;

    public LoanOrderHomeSection(Object view) {
        super(view);
    }

    @Override
    public LoanOrderHomePresenter onCreatePresenter() {
        return new LoanOrderHomePresenter(this);
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        mAdapter = mPresenter.initRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        // Counts are fetched on every resume, so changes made on the screens opened from this menu
        // show up on return.
        reshowRedNum();
    }

    private void reshowRedNum() {
        mPresenter.getOrderNum(new ICallBack<OrderNumBean>() {
            @Override
            public void onSuccess(OrderNumBean orderNumEntity) {
                // A null response or a null data list leaves the current rows unchanged.
                if (null == orderNumEntity) {
                    return;
                }
                List<OrderNumBean.DataBean> data = orderNumEntity.data;
                if (null == data) {
                    return;
                }
                // An empty list is filled in place with one zero-count row per entry of
                // LoanOrderHomePresenter.codes, in that order, so the menu still shows every
                // entry.
                if (data.size() == 0) {
                    for (String code : LoanOrderHomePresenter.codes) {
                        OrderNumBean.DataBean bean = new OrderNumBean.DataBean();
                        bean.countNum = 0;
                        bean.loanMenuCode = code;
                        data.add(bean);
                    }
                }
                // setNewData replaces the whole row list, which drops any local adjustments made
                // by updateRedNum.
                mAdapter.setNewData(orderNumEntity.data);
            }

            @Override
            public void onFail(String message) {
                // On failure only a toast is shown and the previous counts stay visible.
                Toasty.error(getContext(), message);
            }
        });
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 9 each open one fixed screen. Any other position does nothing.
        switch (position) {
            case 0: {
                startActivity(WaitReceiveOrderActivity.class);
                break;
            }
            case 1: {
                startActivity(AlreadyReceiveOrderActivity.class);
                break;
            }
            case 2: {
                startActivity(WaitBindCardActivity.class);
                break;
            }
            case 3: {
                startActivity(WaitUploadCertificationActivity.class);
                break;
            }
            case 4: {
                startActivity(WaitSignActivity.class);
                break;
            }
            case 5: {
                startActivity(WaitGpsActivity.class);
                break;
            }
            case 6: {
                startActivity(WaitPoundageActivity.class);
                break;
            }
            case 7: {
                startActivity(WaitPledgeActivity.class);
                break;
            }
            case 8: {
                startActivity(WaitPayoutActivity.class);
                break;
            }
            case 9: {
                startActivity(AlreadyPayoutActivity.class);
                break;
            }
        }
    }

    @Subscribe
    public void updateRedNum(UpdateRedNumBean redNumBean) {
        // Keys are adapter positions and must exist in the current data. A true value adds one and
        // a false value subtracts one. For example, a count of 0 with false becomes -1 and is then
        // floored back to 0.
        SparseBooleanArray array = redNumBean.array;
        for (int i = 0; i < array.size(); i++) {
            OrderNumBean.DataBean bean = mAdapter.getData().get(array.keyAt(i));
            if (array.valueAt(i)) {
                bean.countNum += 1;
            } else
                bean.countNum -= 1;
            if (bean.countNum < 0) {
                bean.countNum = 0;
            }
            // Only the changed row is redrawn, not the whole list.
            mAdapter.notifyItemChanged(array.keyAt(i));
        }
    }
}
