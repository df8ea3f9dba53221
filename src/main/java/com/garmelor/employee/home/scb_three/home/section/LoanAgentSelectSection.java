/*
 * Lets the user pick customers for compensation from two lists fetched by the presenter: overdue
 * entries shown in the recycler, and should-compensate entries that start checked and are edited
 * on a separate search screen. After each change (load, item check, select all, search result),
 * presenter setTotalMoney runs on both lists, and the setters at the end write totals and names
 * into the views. Submit opens the input screen with the presenter's combined selection and
 * finishes. If the response flags an unsubmitted order, a non-cancelable dialog sends the user to
 * the manager screen.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentSelectAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentSelectPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentManagerActivity;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentSearchActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentSelectView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.loanAgent.LoanAgentSelectorBean;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentSelectSection extends BaseSection<LoanAgentSelectPresenter> implements LoanAgentSelectView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mLoanNumTv;
    private RelativeLayout mRelativeLayoutBotton;
    private TextView mLoanMoneyTv;
    private TextView mLoanNamesTv;
    private LinearLayout mLoanNamesLinear;
    private RecyclerView mViewRecycler;
    private TextView mSelectAllTv;
    private TextView mSubmitBt;
    /**
     * This is overwritten from the adapter data at the start of every selectAll call before it is
     * read.
     */
    private boolean isSelectAll = true;

    LoanAgentSelectAdapter mAdapter;

    /**
     * The adapter starts on this empty instance; the field is later replaced by the fetch result.
     */
    private ArrayList<ItemLoanAgentSelector> overdueComList = new ArrayList<>();
    /**
     * Replaced by the fetch result and again by each RESULT_OK reply from the search screen.
     */
    private ArrayList<ItemLoanAgentSelector> shouldCompList = new ArrayList<>();


    public LoanAgentSelectSection(Object host) {
        super(host);
    }


    @Override
    public LoanAgentSelectPresenter onCreatePresenter() {
        return new LoanAgentSelectPresenter(this);
    }

    @Override
    protected void initViews() {
        mLoanNumTv = findView(R.id.tv_loan_num);
        mRelativeLayoutBotton = findView(R.id.botton_rel);
        mLoanMoneyTv = findView(R.id.tv_total_money);
        mLoanNamesTv = findView(R.id.tv_loan_names);
        mLoanNamesLinear = findView(R.id.linear_loan_names);
        mLoanNamesLinear.setOnClickListener(this);


        mViewRecycler = findView(R.id.recycler_view);
        mSelectAllTv = findView(R.id.tv_select_all);
        mSelectAllTv.setOnClickListener(this);
        mSubmitBt = findView(R.id.bt_submit);
        mSubmitBt.setOnClickListener(this);

    }

    @Override
    protected void initEvents() {
        // The request is sent before mAdapter is created below, and onRequestDateSuccess does not
        // touch mAdapter.
        showLoading();
        mPresenter.requestDate("");

        mAdapter = mPresenter.initRecyclerView(mViewRecycler);
        mAdapter.setNewData(overdueComList);
        // Every item check goes through canClick: until checkAllSelected passes for
        // shouldCompList, a message is shown and the tap is refused. An allowed tap triggers a
        // total recompute.
        mAdapter.setonCheckChangeListener(new LoanAgentSelectAdapter.onCheckChangeListener() {
            @Override
            public boolean canClick() {
                boolean result = mPresenter.checkAllSelected(shouldCompList);
                if (!result) {
                    Toasty.info(getContext(), getContext().getResources().getString(R.string.notify_select_customer_loan));
                }
                return result;
            }

            @Override
            public void onCheck() {
                mPresenter.setTotalMoney(overdueComList, shouldCompList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_loan_names:
                //jump to 增加搜索页面
                LoanAgentSearchActivity.startLoanAgentSearchActivityForResult((Activity) (getContext()), shouldRequestCode, shouldCompList);
                break;
            case R.id.tv_select_all:
                // This is the same gate as canClick, so select-all is refused under the same
                // condition as a single tap.
                if (mPresenter.checkAllSelected(shouldCompList)) {
                    selectAll();
                } else {
                    Toasty.info(getContext(), getContext().getResources().getString(R.string.notify_select_customer_loan));
                }

                break;
            case R.id.bt_submit:

                // Submit needs the presenter's checkOneSelected to pass for at least one of the
                // two lists.
                if (mPresenter.checkOneSelected(overdueComList) || mPresenter.checkOneSelected(shouldCompList)) {
                    //jump to next page
                    LoanAgentInputActivity.startLoanAgentInputActivity(getContext(),"",mPresenter.submitDate(shouldCompList, overdueComList));
                    // Finishing removes this screen, so backing out of the input screen does not
                    // return here.
                    finish();
                } else {
                    Toasty.info(getContext(), "请选择客户");
                }

                break;
            default:
                break;
        }
    }

    /**
     * This must match the code passed when starting the search screen, or onActivityResult ignores
     * the reply.
     */
    public final int shouldRequestCode = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request replaces the list; any other result leaves the
        // current list and totals unchanged.
        if (resultCode == Activity.RESULT_OK && shouldRequestCode == requestCode) {
            shouldCompList = (ArrayList<ItemLoanAgentSelector>) data.getExtras().getSerializable("ItemLoanAgentSelectorList");
            //set totalMoney ,namaes
            mPresenter.setShouldCompList(shouldCompList);
            mPresenter.setTotalMoney(overdueComList, shouldCompList);
        }
    }

    /**
     * Toggles the entries currently in the adapter, which may be a search-filtered subset. If the
     * presenter reports them all checked, it unchecks all and shows the normal icon; otherwise it
     * checks all. For example, 3 shown with 2 checked become 3 checked.
     */
    private void selectAll() {

        List<ItemLoanAgentSelector> dataList = mAdapter.getData();

        isSelectAll = mPresenter.checkAllSelected(dataList);
        if (!isSelectAll) {
            for (ItemLoanAgentSelector data : dataList) {
                data.setChecked(true);
            }
            setDrawAbleLeft(mSelectAllTv, R.mipmap.ic_loan_afent_list_choice_selected);
            isSelectAll = true;
        } else {
            for (ItemLoanAgentSelector data : dataList) {
                data.setChecked(false);
            }
            setDrawAbleLeft(mSelectAllTv, R.mipmap.ic_loan_afent_list_choice_normal);

            isSelectAll = false;
        }
        // Totals are recomputed from both full lists before the adapter redraws.
        mPresenter.setTotalMoney(overdueComList, shouldCompList);
        mAdapter.notifyDataSetChanged();
    }

    private void setDrawAbleLeft(TextView text, int res) {
        Drawable drawable = getContext().getResources().getDrawable(res);
        /// 这一步必须要做,否则不会显示.
        text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // setCompoundDrawablePadding takes pixels, so 4 is not scaled for density.
        text.setCompoundDrawablePadding(4);
    }


    /**
     * Only overdueComList is searched; the presenter returns the matches shown in the adapter.
     */
    public void search(String key) {
        List<ItemLoanAgentSelector> dataList = mPresenter.searchKey(overdueComList, key);
        mAdapter.setNewData(dataList);
    }

    /**
     * Copies check states made on filtered results back onto overdueComList by member mobile, then
     * shows the full list again.
     */
    public void reSetResultData() {

        List<ItemLoanAgentSelector> dataList = mAdapter.getData();
        for (ItemLoanAgentSelector data1 : overdueComList) {
            for (ItemLoanAgentSelector data2 : dataList) {
                if (data1.getMemberMobile().equals(data2.getMemberMobile())) {
                    data1.setChecked(data2.isChecked());
                }
            }
        }
        //通知适配器刷新数据
        mAdapter.setNewData(overdueComList);
    }

    /**
     * The dialog cannot be dismissed, and its single button opens the manager screen and finishes
     * this one.
     */
    private void showSaveDiaolg(){
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您还有未处理完成的订单").setPositiveButton("去处理", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                LoanAgentManagerActivity.startLoanAgentManagerActivity(getContext());
                finish();


            }
        }).setCancelable(false)
                .show();

    }

    @Override
    public void onRequestDateSuccess(LoanAgentSelectorBean loanAgentSelectorBean) {
        hideLoading();
        LoanAgentSelectorBean.DataBean dataBean = loanAgentSelectorBean.getData();

        // The dialog is shown but the lists below still load and totals are still computed.
        if ("1".equals(dataBean.getToBeSubmitted())){
            showSaveDiaolg();
        }

        overdueComList = dataBean.getOverdueComList();
        shouldCompList = dataBean.getShouldCompList();

        // The bottom bar is made visible only here and is never hidden again in this section.
        if ((overdueComList != null && overdueComList.size() > 0) || (shouldCompList != null && shouldCompList.size() > 0)) {
            //show bottom button
            mRelativeLayoutBotton.setVisibility(View.VISIBLE);
        }

        // Only shouldCompList gets an empty default; overdueComList may stay null and is passed to
        // the presenter unchanged.
        if (shouldCompList == null) {
            shouldCompList = new ArrayList<>();
        }
        // Should-compensate entries start checked, so the gate in canClick and select-all sees
        // them checked after load.
        for (ItemLoanAgentSelector data : shouldCompList) {
            data.setChecked(true);
        }

        mPresenter.setOverdueComList(overdueComList);
        mPresenter.setShouldCompList(shouldCompList);
        mPresenter.setTotalMoney(overdueComList, shouldCompList);

    }


    /**
     * Builds an item from fixed sample values plus the given name and phone; setMerchantNo is
     * called twice, and the second value is kept.
     */
    private ItemLoanAgentSelector test(String name, String phone) {
        ItemLoanAgentSelector test = new ItemLoanAgentSelector();
        test.setLatelyPeriod("1,2,3");
        test.setLatelyRepaymentDate("2018-12-26 00:00:00");
        test.setLoanNo("4352346532654754675457765");
        test.setMemberMobile(phone);
        test.setMemberName(name);
        test.setMerchantNo("2018112341325342");
        test.setMerchantName("示例商户");
        test.setMerchantNo("11111");
        test.setOverDueDay("2");
        test.setProductName("车易贷");
        test.setRepayCompensationAmt("2000");
        return test;
    }

    @Override
    public void onRequestDateFail(String message) {
        hideLoading();
        Toasty.info(getContext(), message);
    }

    @Override
    public void setLoanNamesLinear(int visibility) {
        mLoanNamesLinear.setVisibility(visibility);
    }

    @Override
    public void setmLoanNamesTv(String msg) {
        mLoanNamesTv.setText(msg);
    }

    @Override
    public void setmLoanNumTv(int num) {
        // The count is placed between two fixed text fragments.
        mLoanNumTv.setText("共" + num + "位");
    }

    @Override
    public void setTotalMoney(String money) {
        // The amount is formatted by moneyFormat first and then inserted into the total-money
        // string resource.
        mLoanMoneyTv.setText(String.format(getContext().getResources().getString(R.string.string_total_money), TextUtil.moneyFormat(money)));

    }

    @Override
    public void setTotalNum(int num) {
        // The customer count is turned into a string and inserted into the button's label
        // resource.
        mSubmitBt.setText(String.format(getContext().getResources().getString(R.string.string_total_customer_num), num + ""));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only taps on the check icon recompute totals; other child views are ignored.
        if (view.getId() == R.id.iv_check) {
            mPresenter.setTotalMoney(overdueComList, shouldCompList);
        }
    }
}
