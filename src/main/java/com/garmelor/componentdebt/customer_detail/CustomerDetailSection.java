/*
 * Shows a customer's case header, a grid of information cells and a two-tab bottom bar. The
 * section creates a CustomerDetailPresenter and finds its views in initViews. In initEvents it
 * asks the presenter to build the grid adapter and registers itself as the listener for grid items
 * and for both tabs. A grid tap is handed to the presenter, which opens the matching web page; a
 * tab tap opens either the collection-record list or the result editor directly.
 */
package com.garmelor.componentdebt.customer_detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_result.DebtResultActivity;
import com.garmelor.componentdebt.debt_result.DebtResultEditActivity;

public class CustomerDetailSection extends BaseSection<CustomerDetailPresenter> implements IController.IView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private TextView tvDebtNo;      //案件编号
    private TextView tvTaskType;    //任务类型
    private TextView tvDeadlineTime;
    private ImageView ivWaterMark;  //水印
    private TextView tvCustomerName;
    private TextView tvCustomerSex;
    private TextView tvCustomerMobile;
    private TextView tvCustomerIdcard;
    private TextView ivApplyProduct;
    private TextView tvFinaceStatus;
    private TextView tvHandler;

    private RecyclerView recyclerView;
    private CustomerDetailAdapter mAdapter;

    //底部导航
    private TextView tvCollectionRecord;    //催收记录
    private TextView tvCollectionResult;    //催收结果



    public CustomerDetailSection(Object host) {
        super(host);
    }

    /**
     * Each call builds a new presenter bound to this section as its view.
     */
    @Override
    public CustomerDetailPresenter onCreatePresenter() {
        return new CustomerDetailPresenter(this);
    }

    /**
     * The tab texts are set here: the left tab uses the collection_record format string with "8"
     * as its argument, and the right tab gets a fixed label.
     */
    @Override
    protected void initViews() {
        tvDebtNo = findView(R.id.tv_debt_no);
        tvTaskType = findView(R.id.tv_task_type);
        tvDeadlineTime = findView(R.id.tv_deadline_time);

        ivWaterMark = findView(R.id.iv_water_mark);
        tvCustomerName = findView(R.id.tv_customer_name);
        tvCustomerSex = findView(R.id.tv_customer_sex);
        tvCustomerMobile = findView(R.id.tv_customer_mobile);
        tvCustomerIdcard = findView(R.id.tv_customer_idcard);
        ivApplyProduct = findView(R.id.iv_apply_product);
        tvFinaceStatus = findView(R.id.tv_finace_status);
        tvHandler = findView(R.id.tv_handler);
        recyclerView = findView(R.id.recycler_view);

        tvCollectionRecord = findView(R.id.tv_bottom_tab_left);
        tvCollectionRecord.setText(BaseApp.getContext().getString(R.string.collection_record, "8"));
        tvCollectionResult = findView(R.id.tv_bottom_tab_right);
        tvCollectionResult.setText("填写催收结果");
    }

    /**
     * Uses recyclerView and both tab fields, so it must run after initViews has assigned them;
     * otherwise these calls dereference null.
     */
    @Override
    protected void initEvents() {
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);

        tvCollectionRecord.setOnClickListener(this);
        tvCollectionResult.setOnClickListener(this);
    }

    /**
     * The adapter position is passed on unchanged, so it must match the index order of the
     * presenter's images and titles arrays.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.goWebView(position);
    }

    /**
     * Both tabs share this listener and are told apart by view id; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bottom_tab_left) {    //催收记录
            Intent collectionIntent = new Intent(getContext(), DebtResultActivity.class);
            // orderState is a String extra "2"; DebtResultActivity parses it.
            collectionIntent.putExtra("orderState", "2");
            startActivity(collectionIntent);
        } else if (id == R.id.tv_bottom_tab_right) {    //填写催收结果
            Intent editDebtIntent = new Intent(getContext(), DebtResultEditActivity.class);
            startActivity(editDebtIntent);
        }
    }


}
