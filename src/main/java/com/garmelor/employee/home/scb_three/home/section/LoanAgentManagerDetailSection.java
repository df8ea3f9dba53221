/*
 * Shows one compensation record taken from the launching Intent and lets the user cancel it.
 * initEvents reads the record, fills the text views from formatted string resources, turns the
 * payment voucher URLs into image items and gives the order list to the customer adapter. Both
 * adapters are built by the presenter in initViews, so initEvents must run after initViews. The
 * status code goes to the presenter, and setStatus is the view callback that applies a status and
 * reason. A confirmed cancel calls the presenter, and the request ends in
 * onRequestOrderCancleSuccess or onRequestOrderCancleFail.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.ChooseImageAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentManagerDetailAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentManagerDetailPresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentManagerDetailView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.loanAgent.LoanAgentDetailBean;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentManagerDetailSection extends BaseSection<LoanAgentManagerDetailPresenter> implements View
        .OnClickListener, LoanAgentManagerDetailView {
    private TextView mApproveStatusTitleTv;
    private View mLineView;
    private TextView mApproveStatusTv;
    private Button mCancleBt;
    private TextView mApproveMarkTv;
    private TextView mOrderNoTv;
    private TextView mOrderAddTimeTv;
    private TextView mOrderDateTv;
    private TextView mOrderMoneyTv;
    private TextView mOrderNumTv;
    private RecyclerView mImageRecycleview;
    private RecyclerView mCustomerDetailRecycleview;
    LoanAgentManagerDetailAdapter mLoanAgentManagerDetailAdapter;
    ChooseImageAdapter mChooseImageAdapter;
    /**
     * Set in initEvents from the Intent record and read when the cancel dialog is confirmed, so it
     * is null until initEvents has run.
     */
    private String mCompensationId;

    public LoanAgentManagerDetailSection(Object target) {
        super(target);
    }

    @Override
    public LoanAgentManagerDetailPresenter onCreatePresenter() {
        return new LoanAgentManagerDetailPresenter(this);
    }


    @Override
    protected void initViews() {
        mApproveStatusTitleTv = findView(R.id.title_approve_status);
        mLineView = findView(R.id.line_view);
        mApproveStatusTv = findView(R.id.tv_approve_status);
        mCancleBt = findView(R.id.bt_cancle);
        mCancleBt.setOnClickListener(this);
        mApproveMarkTv = findView(R.id.tv_approve_mark);
        mOrderNoTv = findView(R.id.tv_order_no);
        mOrderAddTimeTv = findView(R.id.tv_order_add_time);
        mOrderDateTv = findView(R.id.tv_order_date);
        mOrderMoneyTv = findView(R.id.tv_order_money);
        mOrderNumTv = findView(R.id.tv_order_num);
        mImageRecycleview = findView(R.id.recycleview_image);
        mCustomerDetailRecycleview = findView(R.id.recycleview_customer_detail);
        // The presenter builds the adapter for the given RecyclerView, and the click listener is
        // attached to the adapter it returns.
        mChooseImageAdapter = mPresenter.initImageAdapter(mImageRecycleview);
        mChooseImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the adapter's data list to be an ArrayList; the item at the
                // clicked position is handed to the presenter for preview.
                ArrayList<ImageItem> data = (ArrayList<ImageItem>) adapter.getData();
                ImageItem item = data.get(position);
                mPresenter.preview(item);
            }
        });
        mLoanAgentManagerDetailAdapter = mPresenter.initCustomerAdapter(mCustomerDetailRecycleview);
    }

    @Override
    protected void initEvents() {
        // The launching Intent must carry a LoanAgentDetailBean.DataBean under the key "data"; if
        // it is missing, the next line throws a NullPointerException.
        LoanAgentDetailBean.DataBean dataBean = (LoanAgentDetailBean.DataBean) getIntent().getSerializableExtra("data");
        mCompensationId = dataBean.getCompensationId();
        // Only the raw status code is passed here; the visible state changes when setStatus is
        // called with that code and a reason.
        mPresenter.getCompensationStatus(dataBean.getCompensationStatus());
        // Each string resource is used as a String.format pattern with one argument taken from the
        // record.
        mApproveMarkTv.setText(String.format(getContext().getResources().getString(R.string.string_approve_mark),
                dataBean.getRemark()));
        mOrderNoTv.setText(String.format(getContext().getResources().getString(R.string.string_order_no), dataBean
                .getCompensationId()));
        mOrderAddTimeTv.setText(String.format(getContext().getResources().getString(R.string.string_order_add_time),
                dataBean.getApplyDate()));
        mOrderDateTv.setText(String.format(getContext().getResources().getString(R.string.string_order_date), dataBean
                .getAccDate()));
        // The money value is passed through TextUtil.moneyFormat before it is substituted into the
        // pattern.
        mOrderMoneyTv.setText(String.format(getContext().getResources().getString(R.string.string_order_money),
                TextUtil.moneyFormat(dataBean.getCompensationMoney())));
        mOrderNumTv.setText(String.format(getContext().getResources().getString(R.string.string_order_num), dataBean
                .getCompensationCount()));
        setImages(dataBean);
        mLoanAgentManagerDetailAdapter.setNewData(dataBean.getCompOrderListVOS());
    }

    private void setImages(LoanAgentDetailBean.DataBean dataBean) {
        // The URL list must be non-null, because the for-each loop below dereferences it; an empty
        // list gives an empty image grid.
        List<String> list = dataBean.getPayVoucherUrls();
        List<ImageItem> newList = new ArrayList<>();
        for (String s :
                list) {
            ImageItem item = new ImageItem();
            // Every item built here gets the same flag "13" and carries the voucher URL as its
            // webPath.
            item.flag = "13";
            item.webPath = s;
            newList.add(item);
        }
        // setNewData replaces whatever the adapter held, so calling this again does not duplicate
        // images.
        mChooseImageAdapter.setNewData(newList);
    }


    /**
     * Only "1", "2" and "3" change anything; other values leave the layout as inflated. "1" hides
     * the status views and shows cancel. "2" and "3" show the status views with reason as the
     * status value and hide cancel.
     */
    @Override
    public void setStatus(String compensationStatus, CharSequence reason) {
        // compensationStatus must be non-null, because switching on a null String throws a
        // NullPointerException.
        switch (compensationStatus) {
            case "1":
                mApproveStatusTitleTv.setVisibility(View.GONE);
                mLineView.setVisibility(View.GONE);
                mApproveStatusTv.setVisibility(View.GONE);
                mCancleBt.setVisibility(View.VISIBLE);
                break;
            case "2":
                mApproveStatusTitleTv.setVisibility(View.VISIBLE);
                mLineView.setVisibility(View.VISIBLE);
                mApproveStatusTv.setVisibility(View.VISIBLE);
                mCancleBt.setVisibility(View.GONE);
                mApproveStatusTv.setText(reason);
                break;
            case "3":
                mApproveStatusTitleTv.setVisibility(View.VISIBLE);
                mLineView.setVisibility(View.VISIBLE);
                mApproveStatusTv.setVisibility(View.VISIBLE);
                mCancleBt.setVisibility(View.GONE);
                mApproveStatusTv.setText(reason);
                break;
        }

    }

    @Override
    public void onRequestOrderCancleFail(String m) {
        // Hides the loading shown when the cancel was confirmed; the screen stays open so the user
        // can try again.
        hideLoading();
        Toasty.info(getContext(),m);

    }

    @Override
    public void onRequestOrderCancleSuccess(BaseBean baseBean) {
        // The result Intent is empty; RESULT_OK alone is what makes the history sections in this
        // document reload page 1 in onActivityResult.
        hideLoading();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button, registered in initViews, is handled; clicks from other views
        // fall through.
        switch (v.getId()) {
            case R.id.bt_cancle:
                showSaveDiaolg();
                break;
        }
    }

    private void showSaveDiaolg() {
        // setCancelable(false) keeps back presses and outside touches from dismissing the dialog,
        // so it closes only through one of its two buttons. The negative button has a null
        // listener, so it only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("是否确认取消该笔订单")
                .setMessage("取消后需重新选择代偿客户")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // The record id and the fixed code "4" are sent together; loading stays
                        // visible until one of the two cancel callbacks hides it.
                        mPresenter.loanOrderCancle(mCompensationId,"4");
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

}
