/*
 * Lists debt orders with three status tabs, a drop-down filter popup, pull-to-refresh, paged
 * load-more and per-row action buttons. Every filter choice writes a status code into currenType
 * and calls refresh, which resets to page 0, clears debtList and asks the presenter for the first
 * page. Results come back through getDebtListSuccess or getDebtListError, and load-more fetches
 * later pages with the same code. Row taps and row-button taps route on the row's order state and
 * the stored user type, either to ComponentDebt actions through CC or to presenter calls. The last
 * touched row is kept in currentDebtData, so an agent delivered later over RxBus is set on that
 * order, and a successful setAgent or confirmOrder refreshes the list.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.view.DrawableTextView;
import com.garmelor.employee.home.scb_three.home.adapter.DebtListAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.WorkbenchFilterAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtListPresenter;
import com.garmelor.employee.home.scb_three.home.ui.AgentManagementActivity;
import com.garmelor.employee.home.scb_three.home.view.DebtListView;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.entity.WorkbenchFilterEntity;
import com.garmelor.model.home.AgentManagementEntity;
import com.garmelor.model.util.CallPhoneUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

public class DebtListSection extends BaseSection<DebtListPresenter>
        implements DebtListView ,View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,PopupWindow.OnDismissListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView txtOptionToday;
    private TextView txtOptionWaitOrder;
    private TextView txtOptionDebt;
    private DrawableTextView txtOptionAll;
    private WorkbenchFilterAdapter adapter;
    private DebtListAdapter debtListAdapter;
    private EasyPopup popup;
    private RecyclerView rcvWorkbenchFilter;
    /**
     * Entries of the drop-down filter. Each id is the status code sent as currenType, and an
     * item's position in the popup grid indexes this list.
     */
    private ArrayList<WorkbenchFilterEntity> list = new ArrayList<>();
    /**
     * Text of the "all" tab when the popup was last opened or an item was picked. onDismiss
     * compares it with the current text.
     */
    private String currentString;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rcvDebt;
    /**
     * Rows shown by debtListAdapter, which receives this list in initViews. refresh and
     * getDebtListSuccess change it in place and then notify the adapter.
     */
    private ArrayList<DebtListEntity.DebtListData> debtList = new ArrayList<>();
    /**
     * Zero-based page index. It is raised before each load-more request and lowered again when
     * that request fails.
     */
    private int currentPage = 0;

    /**
     * 当前选中的状态
     */
    private String currenType = "50";

    /**
     * 当前选中的债务
     */
    private DebtListEntity.DebtListData currentDebtData;


    public DebtListSection(Object object) {
        super(object);
    }

    @Override
    public DebtListPresenter onCreatePresenter() {
        return new DebtListPresenter(this);
    }

    /**
     * The "all" tab only opens the popup, and currenType changes when an item inside it is picked.
     * Each of the other tabs sets its code, reloads, and then leaves only itself selected.
     */
    public void onClick(View v) {
        if (v == txtOptionAll) {
            // popup is built in initViews, so this only guards clicks that arrive before that.
            if (popup != null) {
                popup.showAsDropDown(txtOptionAll);
                currentString = txtOptionAll.getText().toString();
                // Switches the tab's icon while the popup is open. onDismiss switches it back.
                txtOptionAll.setPop();
            }
        } else if (v == txtOptionDebt) {
            currenType = "32";
            refresh();
            setWaitDebtOptionSelect(true);
            setAllOptionSelect(false);
            setTodayOptionSelect(false);
            setWaitOrderOptionSelect(false);
        } else if (v == txtOptionToday) {
            currenType = "50";
            refresh();
            setTodayOptionSelect(true);
            setAllOptionSelect(false);
            setWaitDebtOptionSelect(false);
            setWaitOrderOptionSelect(false);
        } else if (v == txtOptionWaitOrder) {
            currenType = "31";
            refresh();
            setWaitOrderOptionSelect(true);
            setTodayOptionSelect(false);
            setWaitDebtOptionSelect(false);
            setAllOptionSelect(false);
        }
    }

    @Override
    public void setTodayOptionSelect(boolean isSelect) {
        txtOptionToday.setSelected(isSelect);
        txtOptionToday.getPaint().setFakeBoldText(isSelect);
    }

    @Override
    public void setWaitOrderOptionSelect(boolean isSelect) {
        txtOptionWaitOrder.setSelected(isSelect);
        txtOptionWaitOrder.getPaint().setFakeBoldText(isSelect);
    }

    @Override
    public void setWaitDebtOptionSelect(boolean isSelect) {
        txtOptionDebt.setSelected(isSelect);
        txtOptionDebt.getPaint().setFakeBoldText(isSelect);
    }

    @Override
    public void setAllOptionSelect(boolean isSelect) {
        txtOptionAll.setSelected(isSelect);
        txtOptionAll.getPaint().setFakeBoldText(isSelect);
    }

    @Override
    public void getDebtListSuccess(DebtListEntity debtListData) {
        // Stops the pull-to-refresh spinner that refresh started.
        refreshLayout.setRefreshing(false);
        // Appends the page, so pages pile up until refresh clears the list.
        debtList.addAll(debtListData.getData());
        // count arrives as a string and is parsed for the comparison. For example, with count "25"
        // and pages of 10, ten or twenty rows give loadMoreComplete and twenty-five give
        // loadMoreEnd.
        if (debtList.size() >= Integer.parseInt(debtListData.count)) {
            debtListAdapter.loadMoreEnd();
        } else {
            debtListAdapter.loadMoreComplete();
        }
        debtListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDebtListError(String error) {
        refreshLayout.setRefreshing(false);
        // A failed load-more rolls currentPage back, so the next attempt asks for the same page
        // again. A failed first page leaves it at 0.
        if (currentPage > 0) {
            currentPage -= 1;
            debtListAdapter.loadMoreFail();
        }
        Toasty.info(getContext(),error);
    }

    @Override
    public void setAgentSuccess() {
        // Reloads with the current filter so the row shows its new agent.
        refresh();
    }

    @Override
    public void setAgentError(String error) {
        Toasty.info(getContext(),error);
    }

    @Override
    public void confirmOrderSuccess() {
        refresh();
    }

    @Override
    public void confirmOrderError(String error) {
        Toasty.info(getContext(),error);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes list because the filter adapter was built on it.
        String name = list.get(position).getName();
        currenType = list.get(position).getId();
        refresh();

        // Long names are cut to three characters. For example, "待总部同意催收" shows as "待总部...", while
        // "已拒绝" stays whole.
        if (name.length() > 3) {
            String s = name.substring(0, 3);
            txtOptionAll.setText(s + "...");
        } else {
            txtOptionAll.setText(name);
        }
        // Updated before dismiss(), so onDismiss sees matching texts and restores the tab icon.
        currentString = txtOptionAll.getText().toString();
        setTodayOptionSelect(false);
        setWaitDebtOptionSelect(false);
        setWaitOrderOptionSelect(false);
        setAllOptionSelect(true);
        popup.dismiss();
    }

    @Override
    public void onDismiss() {
        String str = txtOptionAll.getText().toString();
        // After a plain dismiss the text is unchanged from when the popup opened, and after a pick
        // currentString already holds the new text, so both cases reach setImg.
        if (currentString.equals(str)) {
            txtOptionAll.setImg();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void initEvents() {
        // Uses adapter and debtListAdapter, which initViews creates, so it needs initViews to have
        // run first.
        txtOptionAll.setOnClickListener(this);
        txtOptionDebt.setOnClickListener(this);
        txtOptionToday.setOnClickListener(this);
        txtOptionWaitOrder.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

        debtListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes debtList, the list backing debtListAdapter.
                DebtListEntity.DebtListData debtListData = debtList.get(position);
                String orderState = debtListData.getOrderState();
                // Completed, initial-review and approval-returned orders open the overdue detail
                // with orderCode and taskType. Every other state opens the customer detail.
                if (orderState.equals(DebtListEntity.DebtListData.OrderStatus.COMPLETED.getCode())
                        ||orderState.equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode())
                        ||orderState.equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode())){
                    //逾期
                    CC.obtainBuilder("ComponentDebt")
                            .setContext(getContext())
                            .setActionName("AOverdueDebtDetail")
                            .addParam("orderCode",debtListData.getOrderCode())
                            .addParam("taskType",debtListData.getTaskType())
                            .build()
                            .call();
                }else {
                    // The customer detail is opened without any row data.
                    CC.obtainBuilder("ComponentDebt")
                            .setContext(getContext())
                            .setActionName("ACustomerDetailActivity")
                            .build()
                            .call();
                }
            }
        });

        debtListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DebtListEntity.DebtListData debtListData = debtList.get(position);
                String orderState = debtListData.getOrderState();
                // Kept so the agent chosen later, through getSearchAgentData, is applied to this
                // row.
                currentDebtData = debtListData;
                switch (view.getId()){
                    case R.id.img_debt_phone:
                        // 拨打电话
                        if (TextUtils.isEmpty(debtListData.getMemberMobile())){
                            Toasty.info(getContext(),"无法获取到电话号码");
                            return;
                        }
                        CallPhoneUtil.diallPhone(debtListData.getMemberMobile());
                        break;
                    case R.id.btn_debt_control:
                        // 待接单
                        if (orderState.equals(DebtListEntity.DebtListData.OrderStatus.WAIT_ORDERS.getCode())){
                            // 确认接单
                            mPresenter.confirmOrder(debtListData.getOrderCode());
                        } else if (orderState.equals(DebtListEntity.DebtListData.OrderStatus.COMPLETED.getCode())
                        || orderState.equals(DebtListEntity.DebtListData.OrderStatus.INITIAL_REVIEW.getCode())
                        || orderState.equals(DebtListEntity.DebtListData.OrderStatus.APPROVAL_RETURN.getCode())){
                            //逾期
                            CC.obtainBuilder("ComponentDebt")
                                    .setContext(getContext())
                                    .setActionName("AOverdueDebtDetail")
                                    .addParam("orderCode",debtListData.getOrderCode())
                                    .addParam("taskType",debtListData.getTaskType())
                                    .build()
                                    .call();
                        } else if (orderState.equals(DebtListEntity.DebtListData.OrderStatus.PROCESSING.getCode())){
                            // 处理中
                            if(MemberInfoSP.userTypeConvert.getValue().equals("1")) {
                                // Without an order-taker name, only taskType is passed to the
                                // result check. With a name, the overdue detail gets orderCode as
                                // well.
                                if (TextUtils.isEmpty(debtListData.getGetOrderName())){
                                    CC.obtainBuilder("ComponentDebt")
                                            .setContext(getContext())
                                            .setActionName("ADebtResultCheckActivity")
                                            .addParam("taskType",debtListData.getTaskType())
                                            .build()
                                            .call();
                                }else {
                                    CC.obtainBuilder("ComponentDebt")
                                            .setContext(getContext())
                                            .setActionName("AOverdueDebtDetail")
                                            .addParam("orderCode",debtListData.getOrderCode())
                                            .addParam("taskType",debtListData.getTaskType())
                                            .build()
                                            .call();
                                }
                            }else if (MemberInfoSP.userTypeConvert.getValue().equals("2")){
                                CC.obtainBuilder("ComponentDebt")
                                        .setContext(getContext())
                                        .setActionName("EditDebtResultActivity")
                                        .addParam("orderCode",debtListData.getOrderCode())
                                        .addParam("taskType",debtListData.getTaskType())
                                        .build()
                                        .call();
                            }
                        }
                        break;
                    case R.id.btn_debt_left:
                        // 催收结果查看
                        CC.obtainBuilder("ComponentDebt")
                            .setContext(getContext())
                            .setActionName("ADebtResultCheckActivity")
                            .addParam("taskType",debtListData.getTaskType())
                            .build()
                            .call();
                        break;
                    case R.id.btn_debt_right:
                        // 选择代理商
                        Intent intent = new Intent(getContext(), AgentManagementActivity.class);
                        intent.putExtra("tag_agent", "select_agent");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        txtOptionToday = findView(R.id.txt_option_today);
        txtOptionWaitOrder = findView(R.id.txt_option_waitOrder);
        txtOptionDebt = findView(R.id.txt_option_waitDebt);
        txtOptionAll = findView(R.id.txt_option_all);
        refreshLayout = findView(R.id.refresh_debt);
        refreshLayout.setOnRefreshListener(this);
        rcvDebt = findView(R.id.rcv_debt);

        // Matches the initial currenType "50", so the first load and the highlighted tab agree.
        setTodayOptionSelect(true);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_work_bench_filter,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Dims the screen behind it at 0.4 and closes on an outside touch, and either way
        // onDismiss runs.
        popup = EasyPopup.create()
                .setContentView(view)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimValue(0.4f)
                .apply();
        popup.setOnDismissListener(this);

        // "全部" carries an empty id, so picking it sends an empty status code.
        list.add(new WorkbenchFilterEntity("全部",""));
        list.add(new WorkbenchFilterEntity("待总部同意催收","11"));
        list.add(new WorkbenchFilterEntity("催收结果审批中","33"));
        list.add(new WorkbenchFilterEntity("已拒绝","12"));
        list.add(new WorkbenchFilterEntity("已完成","35"));

        adapter = new WorkbenchFilterAdapter(R.layout.item_work_bench_filter, list);
        // 初始化债务适配器
        debtListAdapter = new DebtListAdapter(R.layout.item_workbench_debt, debtList);

        // Looked up from the popup after apply(), which is when its content view is set.
        rcvWorkbenchFilter = popup.findViewById(R.id.rcv_workbench_filter);
        rcvWorkbenchFilter.setLayoutManager(new GridLayoutManager(getContext(),3));
        rcvWorkbenchFilter.setAdapter(adapter);

        rcvDebt.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvDebt.setAdapter(debtListAdapter);
        debtListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, and getDebtListError lowers it on
                // failure.
                currentPage += 1;
                mPresenter.getDebtList(currentPage,currenType);
            }
        },rcvDebt);

        // Must come after refreshLayout and debtListAdapter are set, because refresh uses both.
        refresh();
    }

    private void refresh() {
        refreshLayout.setRefreshing(true);
        currentPage = 0;
        // Clearing and notifying before the request removes stale rows at once, and lets
        // getDebtListSuccess append to an empty list.
        debtList.clear();
        debtListAdapter.notifyDataSetChanged();
        mPresenter.getDebtList(currentPage,currenType);
    }

    /**
     * RxBus delivery of the agent picked for the current order, from this list or from its search.
     */
    @Subscribe
    public void getSearchAgentData(AgentManagementEntity agentInfo){
        // Needs currentDebtData to have been set by a row-button tap or by getSearchDebtData
        // before an agent arrives. The agent's merchantNo and merchantName go to setAgent for that
        // order.
        mPresenter.setAgent(currentDebtData.getOrderCode(),agentInfo.merchantNo,agentInfo.merchantName);
    }

    /**
     * The search's 转单 hands its row here before the agent list opens.
     */
    @Subscribe
    public void getSearchDebtData(DebtListEntity.DebtListData debtData){
        // Replaces the row chosen here, so the next agent delivered is applied to the search's
        // order.
        currentDebtData = debtData;
    }
}
