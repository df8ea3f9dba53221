/*
 * Drives a form for a debt result record. The form has a type, then either a time and result text
 * or four vehicle fields, plus a grid of up to nine photos. initViews finds the widgets and gets
 * the grid adapter from the presenter. initEvents then wires the pickers, the grid taps and a
 * debounced submit, and reshows a saved record when auditNo is non-empty. Picked photos are shown
 * at once, uploaded, and given their server URLs in uploadFileSucc, and submit sends only tiles
 * that have a URL.
 */
package com.garmelor.componentdebt.debt_result;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_apply.ApplyDebtAdapter;
import com.garmelor.model.debt.DebtResultInfoBean;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.DebtType;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DebtResultEditSection extends BaseSection<DebtResultEditPresenter> implements DebtResultEditView, View.OnClickListener {

    /**
     * Photo limit passed to every presenter call that edits the grid, and also used by reshow.
     */
    protected static final int MAX_SELECT_COUNT = 9;
    /**
     * Request code given to Matisse and matched in onActivityResult to recognise the picker's
     * result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 1030;

    private Button btSubmit;

    private LinearLayout llDebtType;

    private TextView tvDebtType;
    private RecyclerView recyclerView;
    private ApplyDebtAdapter mAdapter;


    private LinearLayout llDebtOther;

    private LinearLayout llDebtDate;

    private EditText etDebtResult;
    private TextView tvDebtTime;

    private LinearLayout llDebtCar;

    private LinearLayout llCarTime;
    private EditText etStorageAddr;
    private LinearLayout llStorageTime;
    private EditText etHandover;

    private TextView tvCarTime;
    private TextView tvStorageTime;
    /**
     * Key of a saved record to reshow. Null or empty means no load request is made.
     */
    private String auditNo;


    public DebtResultEditSection(Object parent,String auditNo) {
        super(parent);
        this.auditNo = auditNo;
    }

    @Override
    public DebtResultEditPresenter onCreatePresenter() {
        return new DebtResultEditPresenter(this);
    }

    @Override
    protected void initViews() {
        // 设置星号
        TextView tvDebtTypeTip = findView(R.id.tv_debt_type_tip);
        tvDebtTypeTip.setText(TextUtil.suffixStar("催收类型"));
        llDebtType = findView(R.id.ll_debt_type);
        tvDebtType = findView(R.id.tv_debt_type);
        recyclerView = findView(R.id.recycler_view);

        btSubmit = findView(R.id.bt_submit);

        // 初始化网格列表
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        // 设置星号
        TextView tvDebtDateTip = findView(R.id.tv_debt_date_tip);
        tvDebtDateTip.setText(TextUtil.suffixStar("催收时间"));
        TextView tvDebtResultTip = findView(R.id.tv_debt_result_tip);
        tvDebtResultTip.setText(TextUtil.suffixStar("催收结果"));
        llDebtOther = findView(R.id.ll_debt_other);
        llDebtDate = findView(R.id.ll_debt_date);
        tvDebtTime = findView(R.id.tv_debt_date);
        etDebtResult = findView(R.id.tv_debt_result);

        // 设置星号
        TextView tvCarTimeTip = findView(R.id.tv_debt_date_tip_car);
        tvCarTimeTip.setText(TextUtil.suffixStar("收车时间"));
        TextView tvStorageAddrTip = findView(R.id.tv_addr_tip);
        tvStorageAddrTip.setText(TextUtil.suffixStar("存放地址"));
        TextView tvStorageTimeTip = findView(R.id.tv_storage_time_tip);
        tvStorageTimeTip.setText(TextUtil.suffixStar("入库时间"));
        TextView tvHandoverTip = findView(R.id.tv_handover_tip);
        tvHandoverTip.setText(TextUtil.suffixStar("接收人"));
        llDebtCar = findView(R.id.ll_debt_car);
        llCarTime = findView(R.id.ll_debt_date_car);
        tvCarTime = findView(R.id.tv_debt_date_car);
        etStorageAddr = findView(R.id.tv_addr);
        llStorageTime = findView(R.id.ll_storage_time);
        tvStorageTime = findView(R.id.tv_storage_time);
        etHandover = findView(R.id.tv_handover);

    }

    @Override
    protected void initEvents() {
        llDebtType.setOnClickListener(this);
        llDebtDate.setOnClickListener(this);
        llCarTime.setOnClickListener(this);
        llStorageTime.setOnClickListener(this);
        // 列表item 点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ImageItem> list = mAdapter.getData();
                if ("00".equals(list.get(position).flag)) {  // "00"代表"添加"标识，没有照片
                    mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
                } else {
                    mPresenter.preview(list.get(position));
                }

            }
        });
        // 列表item子view 点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click on a tile deletes that tile. The presenter then restores the
                // placeholder if the grid drops below the limit.
                mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
            }
        });

        // RxView 防抖点击
        Disposable disposable = RxView.clicks(btSubmit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (check())
                            submitDebtResult();
                    }
                });
        addDisposable(disposable);

        // Runs last, so the adapter and the views are already set up when the saved record
        // arrives.
        reshow();
    }



    /**
     * showLoading here is matched by hideLoading in both reshow callbacks.
     */
    private void reshow(){
        if(!TextUtils.isEmpty(auditNo)){
            Map<String,String> params = new HashMap<>();
            params.put("auditNo",auditNo);
            showLoading();
            mPresenter.reshowDebtResult(params);
        }
    }



    /**
     * Returns false at the first field that TextUtil.check rejects, each field with its own
     * prompt. The type is checked first because the branch below reads its text. The vehicle
     * branch is taken when the shown type equals the name for code "3".
     */
    private boolean check() {
        if (!TextUtil.check(tvDebtType, "请选择催收类型"))
            return false;

        if (DebtType.getDebtTypeName("3").equals(tvDebtType.getText().toString().trim())) { // 收车

            if (!TextUtil.check(tvCarTime, "请选择收车时间"))
                return false;
            if (!TextUtil.check(etStorageAddr, "请填写存放地址"))
                return false;
            if (!TextUtil.check(tvStorageTime, "请选择入库时间"))
                return false;
            if (!TextUtil.check(etHandover, "请填写接收人"))
                return false;

        } else { // 其它催收类型

            if (!TextUtil.check(tvDebtTime, "请选择催收时间"))
                return false;
            if (!TextUtil.check(etDebtResult, "请填写催收结果"))
                return false;

        }
        return true;
    }

    private void submitDebtResult() {
        Map<String,String> params = new HashMap<>();
        // The caller's order; the fixed code only where no caller hands one.
        String orderCode = getIntent().getStringExtra("orderCode");
        params.put("orderCode",TextUtils.isEmpty(orderCode) ? "34123423" : orderCode);
        params.put("taskType", DebtType.getDebtTypeCode(tvDebtType.getText().toString().trim()));
        // The photos on the screen at submit: reshown ones and new ones once uploaded.
        List<String> urls = new ArrayList<>();
        for (ImageItem item : mAdapter.getData()) {
            if (!TextUtils.isEmpty(item.webPath)) {
                urls.add(item.webPath);
            }
        }
        // Only tiles with a URL are sent, so two uploaded tiles give ["u1","u2"]. The placeholder
        // and any tile whose upload has not returned are left out.
        params.put("attList",new Gson().toJson(urls));
        if (DebtType.getDebtTypeName("3").equals(tvDebtType.getText().toString().trim())) { // 收车
            params.put("carReceiveDate",tvCarTime.getText().toString().trim());
            params.put("carport",etStorageAddr.getText().toString().trim());
            params.put("carInportDate",tvStorageTime.getText().toString().trim());
            params.put("carManager",etHandover.getText().toString().trim());
        } else {
            params.put("dealTime",tvDebtTime.getText().toString().trim());
            params.put("dealInfo",etDebtResult.getText().toString().trim());
        }

        mPresenter.submitDebtResult(params);
    }

    /**
     * Each row hides the keyboard before its picker opens. The three time rows share
     * showTimePicker and differ only in the TextView they fill.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_debt_type) {   // 选择'催收类型'
            KeyboardUtil.hideKeyboard(view);
            mPresenter.showOptionPicker(DebtType.getDebtTypes(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvDebtType.setText((CharSequence) DebtType.getDebtTypes().get(options1));
                    // Index 2 shows the vehicle panel and hides the other one, and any other index
                    // does the reverse, so exactly one panel is visible.
                    llDebtOther.setVisibility(options1 == 2 ? View.GONE : View.VISIBLE);
                    llDebtCar.setVisibility(options1 == 2 ? View.VISIBLE : View.GONE);
                }
            });

        } else if (i == R.id.ll_debt_date) {    // 点击选择催收时间
            KeyboardUtil.hideKeyboard(view);
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDebtTime.setText(DateUtil.dateToSimpleString(date));
                }
            });

        } else if (i == R.id.ll_debt_date_car) { // 收车时间
            KeyboardUtil.hideKeyboard(view);
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvCarTime.setText(DateUtil.dateToSimpleString(date));
                }
            });

        } else if (i == R.id.ll_storage_time) { // 入库时间
            KeyboardUtil.hideKeyboard(view);
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvStorageTime.setText(DateUtil.dateToSimpleString(date));
                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request code leaves the grid untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {

            List<String> paths = Matisse.obtainPathResult(data);
            // 显示选中的图片
            mPresenter.updateUi(mAdapter, paths, MAX_SELECT_COUNT);
            // The spinner is hidden by uploadFileSucc or uploadFileFail.
            showLoading();
            // 上传到文件服务器
            mPresenter.uploadFiles(paths);
        }

    }

    @Override
    public void reshowDebtResultSucc(DebtResultInfoBean bean) {
        hideLoading();
        // Loading is hidden first, so it ends even when the body is missing.
        if(bean==null || bean.getData() == null)
            return;
        DebtResultInfoBean.DataBean data = bean.getData();
        tvDebtType.setText(DebtType.getDebtTypeName(data.getTaskType()));
        // Code "3" fills the vehicle fields and shows that panel; any other code fills the time
        // and result fields.
        if("3".equals(data.getTaskType())){//收车
            llDebtCar.setVisibility(View.VISIBLE);
            llDebtOther.setVisibility(View.GONE);
            tvCarTime.setText(data.getCarReceiveDate());
            etStorageAddr.setText(data.getCarport());
            tvStorageTime.setText(data.getCarInportDate());
            etHandover.setText(data.getCarManager());
        }else{
            llDebtOther.setVisibility(View.VISIBLE);
            llDebtCar.setVisibility(View.GONE);
            tvDebtTime.setText(data.getDealTime());
            etDebtResult.setText(data.getDealInfo());
        }
        List<ImageItem> imageItems = mAdapter.getData();
        List<DebtResultInfoBean.DataBean.AttListBean>  attListBeans = data.getAttList();
        // With exactly nine attachments, the current first entry is removed before they are added.
        if(attListBeans.size() == MAX_SELECT_COUNT){
            imageItems.remove(0);
        }
        // Each URL is inserted at index 0, so the attachments end up reversed ahead of the
        // existing tiles: [u1, u2, u3] becomes u3, u2, u1. Flag "12" with webPath already set
        // means submit includes these tiles and uploadFileSucc skips them.
        for(int i = 0;i<attListBeans.size();i++){
            ImageItem imageItem = new ImageItem();
            imageItem.flag = "12";
            imageItem.webPath = attListBeans.get(i).getAttUrl();
            imageItems.add(0,imageItem);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void reshowDebtResultFail(String errMsg) {
        hideLoading();
        Toasty.info(getContext(),errMsg);
    }

    @Override
    public void uploadFileSucc(FileBean data) {
        hideLoading();
        // The picked tiles still without a URL get the uploaded ones, in the order they were sent.
        List<String> urls = data.getData();
        // For example, picks [a, b] give tiles [a, b, ...], and urls [ua, ub] give a the URL ua
        // and b the URL ub. Older "10" tiles that already have a URL, and all "12" tiles, are
        // passed over.
        int next = 0;
        for (ImageItem item : mAdapter.getData()) {
            if (next < urls.size() && "10".equals(item.flag) && TextUtils.isEmpty(item.webPath)) {
                item.webPath = urls.get(next++);
            }
        }


    }

    @Override
    public void uploadFileFail(String errMsg) {
        hideLoading();
        Toasty.error(getContext(), errMsg);
    }

    @Override
    public void submitDebtResultSucc(BaseBean data) {
        // Shows the server's message, then closes the section.
        Toasty.info(getContext(),data.message);
        hideLoading();
        finish();
    }

    @Override
    public void submitDebtResultFail(String errMsg) {
        hideLoading();
        Toasty.error(getContext(),errMsg);
    }
}
