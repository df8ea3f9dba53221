/*
 * Drives a form for submitting a debt application. Each row click opens a chooser: a search
 * component reached through CC, an option picker or a time picker, and the chosen value is written
 * into that row's view. Images picked for the grid are shown through the adapter and uploaded at
 * once, while the confirm button validates the fields and sends them, with memberNo and loanNo, as
 * a string map to the presenter. The presenter reports back through the ApplyDebtView callbacks,
 * which hide the loading indicator shown before each request. initViews must run before
 * initEvents, because initEvents registers listeners on the views and adapter that initViews
 * creates.
 */
package com.garmelor.componentdebt.debt_apply;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.DebtCustomerEntity;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.debt.SubmitDebtBean;
import com.garmelor.model.util.DebtType;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDebtSection extends BaseSection<ApplyDebtPresenter> implements ApplyDebtView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout layoutChooseUser;
    private LinearLayout layoutChooseType;
    private LinearLayout layoutChooseTime;
    private TextView tvCustomerName;
    private EditText etMobile;
    private TextView tvDebtType;
    private TextView tvCompleteDate;
    private EditText etApplyReason;
    private RecyclerView recyclerView;
    private Button btnConfirm;

    /**
     * Built by the presenter in initViews and passed back to it on every grid change, so the
     * presenter and this section work on the same list.
     */
    private ApplyDebtAdapter mAdapter;
    /**
     * Member and loan number of the customer picked through the search; the fixed ones until then.
     */
    private String memberNo = "101803210016";
    private String loanNo = "XM201803210014";
    /**
     * Upper bound on voucher images, passed to each presenter call that selects, adds or deletes
     * images.
     */
    private static final int MAX_SELECT_COUNT = 9;
    /**
     * Request code for the image picker; onActivityResult handles a result only when it carries
     * this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x406;

    public ApplyDebtSection(Object host) {
        super(host);
    }

    @Override
    protected void initViews() {
        ((TextView) findView(R.id.tv_customer_name_tip)).setText(TextUtil.suffixStar("选择客户"));
        ((TextView) findView(R.id.tv_mobile_tip)).setText(TextUtil.suffixStar("电话号码"));
        ((TextView) findView(R.id.tv_debt_type_tip)).setText(TextUtil.suffixStar("催收类型"));
        ((TextView) findView(R.id.tv_complete_date_tip)).setText(TextUtil.suffixStar("预计完成时间"));
        ((TextView) findView(R.id.et_apply_reason_tip)).setText(TextUtil.suffixStar("申请理由"));
        ((TextView) findView(R.id.tv_add_tip)).setText("添加凭证");
        layoutChooseUser = findView(R.id.layout_chooseUser);
        layoutChooseType = findView(R.id.layout_chooseType);
        layoutChooseTime = findView(R.id.layout_chooseTime);
        tvCustomerName = findView(R.id.tv_customer_name);
        tvDebtType = findView(R.id.tv_debt_type);
        tvCompleteDate = findView(R.id.tv_complete_date);
        etMobile = findView(R.id.et_mobile);
        etApplyReason = findView(R.id.et_apply_reason);
        recyclerView = findView(R.id.recycler_view);
        btnConfirm = findView(R.id.btn_confirm);

        // The presenter sets up the RecyclerView and returns the adapter bound to it; initEvents
        // needs this field to be set.
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        // todo 模拟数据
        tvCustomerName.setText("模拟数据");
        etMobile.setText("模拟数据");
    }

    @Override
    protected void initEvents() {
        layoutChooseUser.setOnClickListener(this);
        layoutChooseType.setOnClickListener(this);
        layoutChooseTime.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public ApplyDebtPresenter onCreatePresenter() {
        return new ApplyDebtPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Branches on the clicked view's id, covering the four views registered in initEvents.
        if (id == R.id.layout_chooseUser) {
            // 选择用户
            mPresenter.callComponent("ComponentSearch", "ADebt", new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    if (result.isSuccess()) {
                        // The result item is cast without a check, so the search component must
                        // return a DebtCustomerEntity.Data under this key.
                        DebtCustomerEntity.Data customerEntity = (DebtCustomerEntity.Data) result.getDataItem("Result_Debt_Customer_Search");
                        tvCustomerName.setText(customerEntity.name);
                        memberNo = customerEntity.memberNo;
                        // The customer's projectNo is stored as loanNo, which the submit map later
                        // sends under the key loanNo.
                        loanNo = customerEntity.projectNo;
                        etMobile.setText(customerEntity.mobile);
                        // Puts the cursor after the last character of the new number, for example
                        // at index 11 for an 11-digit number.
                        etMobile.setSelection(customerEntity.mobile.length());
                    }
                }
            });
        } else if (id == R.id.layout_chooseType) {
            // 选择催收类型
            KeyboardUtil.hideKeyboard(v);
            // Held final so the listener can map the picked index options1 back to its label; the
            // second and third picker indices are ignored.
            final List<String> debtTypes = DebtType.getDebtTypes();
            mPresenter.showOptionPicker(debtTypes, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvDebtType.setText(debtTypes.get(options1));
                }
            });
        } else if (id == R.id.layout_chooseTime) {
            // 选择时间
            KeyboardUtil.hideKeyboard(v);
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is shown as text, and that same text is what the submit map later
                    // sends as expectFinishDate.
                    tvCompleteDate.setText(DateUtil.dateToSimpleString(date));
                }
            });
        } else if (id == R.id.btn_confirm && check()) {
            // 提交
            String customerName = tvCustomerName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String debtType = tvDebtType.getText().toString().trim();
            String completeDate = tvCompleteDate.getText().toString().trim();
            String applyReason = etApplyReason.getText().toString().trim();
            // todo 提交
            Map<String, String> map = new HashMap<>();
            // memberNo and loanNo come from the fields set by the customer search, not from any
            // view on the form.
            map.put("memberNo", memberNo);
            map.put("mobile", mobile);
            map.put("taskType", debtType);
            map.put("expectFinishDate", completeDate);
            map.put("applyReason", applyReason);
            map.put("loanNo", loanNo);

            // Shown before submitting and hidden again by submitDebtApplySucc or by
            // submitDebtApplyFail.
            showLoading();
            // 没有选择凭证也可以提交
            mPresenter.submitDebtApply(map);
        }
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        hideLoading();
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        Toasty.error(getContext(), msg);
    }

    @Override
    public void submitDebtApplySucc(SubmitDebtBean debtBean) {
        // After the toast, finish() closes the host, so a successful submit ends the form.
        Toasty.info(getContext(), "提交成功");
        hideLoading();
        finish();
    }

    @Override
    public void submitDebtApplyFail(String msg) {
        hideLoading();
        Toasty.error(getContext(), msg);
    }

    /**
     * Checks the five required fields in form order with &&, so checking stops at the first field
     * TextUtil.check rejects and only that field's message is passed.
     */
    private boolean check() {
        return TextUtil.check(tvCustomerName, "请选择客户")
                && TextUtil.check(etMobile, "请输入电话号码")
                && TextUtil.check(tvDebtType, "请选择催收类型")
                && TextUtil.check(tvCompleteDate, "请选择预计完成时间")
                && TextUtil.check(etApplyReason, "请填写申请理由");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData is cast to ArrayList, so the adapter's list must be an ArrayList.
        ArrayList<ImageItem> data = (ArrayList<ImageItem>) mAdapter.getData();
        // "00" 表示添加图片的占位项
        if ("00".equals(data.get(position).flag)) {
            // The picked paths come back in onActivityResult under REQUEST_CODE_CHOOSE.
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            // 跳转到预览界面
            mPresenter.preview(data.get(position));
        }
    }

    /**
     * Any child click in a cell is handled as removing that position; the presenter gets the same
     * MAX_SELECT_COUNT used when adding.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //  点击删除iv
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled picker leaves the grid
        // and uploads untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // The same path list both refreshes the grid and is uploaded.
            List<String> lists = Matisse.obtainPathResult(data);
            // 刷新界面
            mPresenter.updateUi(mAdapter, lists, MAX_SELECT_COUNT);
            // 上传图片
            showLoading();
            // The loading shown just above is hidden by uploadFileSucc or uploadFileFail.
            mPresenter.uploadFiles(lists);
        }
    }
}
