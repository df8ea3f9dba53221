/*
 * Drives the debt work-order search results list, routing row and button taps either to screens of
 * other components through CC calls or to the presenter. The screen to open depends on the row's
 * order state, and for processing orders also on MemberInfoSP.userTypeConvert. Dialling and order
 * confirmation go to DebtHomeSearchResultPresenter, which reports back through confirmOrderSuccess
 * and confirmOrderError. setNewData unpacks a DebtListEntity into the adapter built by
 * createAdapter.
 */
package com.garmelor.componentsearch.debt_home;

import android.text.TextUtils;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentsearch.R;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.entity.DebtListEntity;

import java.util.List;

public class DebtHomeSearchResultSection extends BaseSearchResultSection<DebtListEntity.DebtListData, DebtHomeSearchResultAdapter> implements DebtHomeSearchResultView {
    public DebtHomeSearchResultSection(Object container) {
        super(container);
    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's current data, and the order state must be non-null
        // because equals is called on it.
        DebtListEntity.DebtListData data = (DebtListEntity.DebtListData) adapter.getData().get(position);
        String status = data.getOrderState();
        // Only completed, initial review and approval return rows open the detail screen on a row
        // tap; a tap on a row in any other state does nothing.
        if(status.equals(DebtListEntity.DebtListData.OrderStatus.COMPLETED.getCode())
                ||status.equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode())
                ||status.equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode())){
            CC.obtainBuilder("ComponentDebt")
                    .setContext(getContext())
                    .setActionName("AOverdueDebtDetail")
                    .addParam("orderCode", data.getOrderCode())
                    .addParam("taskType", data.getTaskType())
                    .build().call();
        }
    }

    @Override
    protected void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        DebtListEntity.DebtListData data = (DebtListEntity.DebtListData) adapter.getData().get(position);
        String status = data.getOrderState();
        int viewId = view.getId();
        if (viewId == R.id.img_debt_phone) {//拨打电话
            // TextUtils.isEmpty treats both null and "" as missing, so either case shows a toast
            // and the presenter is never asked to dial.
            if(TextUtils.isEmpty(data.getMemberMobile())){
                Toasty.info(getContext(),"无法获取到电话号码");
                return;
            }else {
                ((DebtHomeSearchResultPresenter) mPresenter).diallPhone(data.getMemberMobile());
            }
        } else if (viewId == R.id.btn_debt_control) {
            // A waiting order is confirmed through the presenter, and the result arrives later in
            // confirmOrderSuccess or confirmOrderError. Any state not matched here leaves the
            // control button without effect.
            if(status.equals(DebtListEntity.DebtListData.OrderStatus.WAIT_ORDERS.getCode())){//待下单
                ((DebtHomeSearchResultPresenter) mPresenter).confirmOrder(data.getOrderCode());

            }else if(status.equals(DebtListEntity.DebtListData.OrderStatus.COMPLETED.getCode())
                    ||status.equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode())
                    ||status.equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode())){
                //已完成或评估结论页
                CC.obtainBuilder("ComponentDebt")
                        .setContext(getContext())
                        .setActionName("AOverdueDebtDetail")
                        .addParam("orderCode", data.getOrderCode())
                        .addParam("taskType", data.getTaskType())
                        .build().call();
            }else if(status.equals(DebtListEntity.DebtListData.OrderStatus.PROCESSING.getCode())){//处理中
                // Only user types "1" and "2" are handled, so any other value ignores the tap; the
                // stored value must be non-null for equals.
                if(MemberInfoSP.userTypeConvert.getValue().equals("1")){
                    // With no order-taker name, the result check screen opens with only the task
                    // type; otherwise the detail screen opens with the order code as well.
                    if (TextUtils.isEmpty(data.getGetOrderName())){
                        CC.obtainBuilder("ComponentDebt")
                                .setContext(getContext())
                                .setActionName("ADebtResultCheckActivity")
                                .addParam("taskType", data.getTaskType())
                                .build().call();
                    }else {
                        CC.obtainBuilder("ComponentDebt")
                                .setContext(getContext())
                                .setActionName("AOverdueDebtDetail")
                                .addParam("orderCode", data.getOrderCode())
                                .addParam("taskType", data.getTaskType())
                                .build().call();
                    }

                }else if(MemberInfoSP.userTypeConvert.getValue().equals("2")){
                    // User type "2" edits the result of the order, keyed by order code and task
                    // type.
                    CC.obtainBuilder("ComponentDebt")
                            .setContext(getContext())
                            .setActionName("EditDebtResultActivity")
                            .addParam("orderCode", data.getOrderCode())
                            .addParam("taskType", data.getTaskType())
                            .build().call();
                }
            }
        } else if (viewId == R.id.btn_debt_left) {
            // The left button opens the result check screen whatever the order state is.
            CC.obtainBuilder("ComponentDebt")
                    .setContext(getContext())
                    .setActionName("ADebtResultCheckActivity")
                    .addParam("taskType", data.getTaskType())
                    .build().call();
        } else if (viewId == R.id.btn_debt_right) {//代理商管理
            // The work-order list transfers this row's order to the agent picked next.
            RxBus.get().post(data);
            // The row is posted on RxBus before the agent management screen opens, and this
            // section then finishes.
            CC.obtainBuilder("ComponentApp")
                    .setContext(getContext())
                    .setActionName("AAgentManagementActivity")
                    .build().call();
            finish();
        }
    }

    @Override
    public DebtHomeSearchResultAdapter createAdapter(List<DebtListEntity.DebtListData> dataList) {
        // Rows are laid out with item_workbench_debt.
        return new DebtHomeSearchResultAdapter(R.layout.item_workbench_debt, dataList);
    }

    @Override
    protected void setNewData(Object data) {
        // The data must be a DebtListEntity, or the cast throws ClassCastException; its list
        // replaces the adapter contents.
        DebtListEntity debtListEntity = (DebtListEntity) data;
        mAdapter.setNewData(debtListEntity.getData());
    }

    @Override
    public IController.IPresenter onCreatePresenter() {
        return new DebtHomeSearchResultPresenter(this);
    }

    @Override
    public void confirmOrderSuccess() {
        // A confirmed order hides the loading indicator and closes this screen.
        hideLoading();
        finish();
    }

    @Override
    public void confirmOrderError(String message) {
        // On failure the screen stays open, and the presenter's message is shown as a toast.
        hideLoading();
        Toasty.info(getContext(),message);
    }
}
