/*
 * Collects and submits a quick debt application: a customer (from the launching intent's
 * "clentData" extra or picked in SelectCustomerActivity), an apply type from the cached "enum"
 * list, a reason text and uploaded image files. Picked images come back through onActivityResult,
 * get grid tiles through the presenter and are then uploaded. uploadFileSucc and uploadFileFail
 * keep attaches and the grid in step, using mPendingCount to know how many tiles a round added.
 * All input lands in quickDebtVo, which the next button validates, completes and hands to the
 * presenter. A successful submit shows a dialog whose dismissal posts RefreshEvent and closes the
 * host.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.ui.SelectCustomerActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.QuickDebtPresenter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.entity.QuickDebtVo;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuickDebtSection extends BaseSection<QuickDebtPresenter> implements IFileView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private LinearLayout llCustomer;
    private LinearLayout llCustomerInfo;
    private TextView tvLoanNo;
    private TextView tvProduct;
    private TextView tvCustomer;
    private LinearLayout llApplyType;
    private TextView tvApplyType;
    private EditText etApplyReason;
    private RecyclerView recyclerView;
    private TextView tvNext;
    private LoanOrderAddMaterialAdapter mAdapter;

    /**
     * Cap passed to the presenter on each picker, tile update and tile delete call in this class.
     */
    private static final int MAX_SELECT_COUNT = 9;
    /**
     * Request code for the image picker; onActivityResult uses it to tell image results apart from
     * the customer picker's results.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020;

    private MClientBean.DataBean customerEntity;
    private List<EnumBean.DataBean.ApplyRemindTypeBean> applyTypes;
    /**
     * File entries returned by uploads, put in front in uploadFileSucc. Submit refuses to proceed
     * while this is empty.
     */
    private List<String> attaches = new ArrayList<>();

    /**
     * Request body filled as the user works: loanNo comes from the chosen customer and remindType
     * from the picker, while applyTime, applyReason and list are set on submit.
     */
    private QuickDebtVo quickDebtVo = new QuickDebtVo();
    /**
     * Loan number of the last customer picked in SelectCustomerActivity, sent back as the "loanNo"
     * extra on the next launch. It is set only from picker results, not from the launching
     * intent's customer.
     */
    private String selectedLoanNo = "";
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;

    public QuickDebtSection(Object host) {
        super(host);
    }

    @Override
    public QuickDebtPresenter onCreatePresenter() {
        return new QuickDebtPresenter(this);
    }

    @Override
    protected void initViews() {
        // If the cache has no "enum" entry, applyTypes stays null and tapping the apply type row
        // does nothing.
        EnumBean cache = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if (cache != null) {
            applyTypes = cache.data.applyRemindType;
        }

        customerEntity = (MClientBean.DataBean) getIntent().getSerializableExtra("clentData");

        llCustomer = findView(R.id.ll_customer);
        llCustomerInfo = findView(R.id.ll_customer_info);
        tvLoanNo = findView(R.id.tv_loan_no);
        tvProduct = findView(R.id.tv_product);
        tvCustomer = findView(R.id.tv_customer);
        llApplyType = findView(R.id.ll_apply_type);
        tvApplyType = findView(R.id.tv_apply_type);
        etApplyReason = findView(R.id.et_apply_reason);
        recyclerView = findView(R.id.recycler_view);
        tvNext = findView(R.id.bt_next);

        // The presenter sets up the grid and returns its adapter; initEvents dereferences this
        // field, so it must run after initViews.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        if (customerEntity != null) {
            tvCustomer.setText(customerEntity.memberName);
            tvLoanNo.setText(customerEntity.loanNo);
            tvProduct.setText(customerEntity.productName);
            // The info row is shown only when the customer has a non-empty member name.
            llCustomerInfo.setVisibility(TextUtils.isEmpty(customerEntity.memberName) ? View.GONE : View.VISIBLE);
            quickDebtVo.loanNo = customerEntity.loanNo;
        }
    }

    @Override
    protected void initEvents() {
        llCustomer.setOnClickListener(this);
        llApplyType.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap before dispatch, including taps that end in no
        // action.
        KeyboardUtil.hideKeyboard(v);

        if (v == llCustomer) {
            Intent intent = new Intent(getContext(), SelectCustomerActivity.class);
            if (!TextUtils.isEmpty(selectedLoanNo)) {
                intent.putExtra("loanNo", selectedLoanNo);
            }
            // This code must match the customer branch in onActivityResult, which reads the
            // "select_customer" extra.
            startActivityForResult(intent, 0b100000100);
        } else if (v == llApplyType) {
            if (applyTypes != null && !applyTypes.isEmpty()) {
                mPresenter.showOptionPicker(applyTypes, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes applyTypes directly, so the picker's first column has
                        // to list the types in the same order.
                        tvApplyType.setText(applyTypes.get(options1).displayName);
                        quickDebtVo.remindType = applyTypes.get(options1).value;
                    }
                });
            }
        } else if (v == tvNext) {
            // Checks run in form order and the first failing one ends the submit, so only the
            // earliest gap is reported; each check gets the field's hint text, the attaches check
            // a fixed text.
            if (!TextUtil.check(tvCustomer, tvCustomer.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(tvApplyType, tvApplyType.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etApplyReason, etApplyReason.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(attaches, "请添加凭证")) {
                return;
            }

            //组装数据
            quickDebtVo.applyTime = "" + new Date().getTime();
            // applyTime, set just above, is the current time in epoch milliseconds as a decimal
            // string; the reason is stored trimmed.
            quickDebtVo.applyReason = etApplyReason.getText().toString().trim();
            // The paths are serialized as a JSON array, such as ["a.jpg","b.jpg"].
            quickDebtVo.list = new Gson().toJson(attaches);   //列表字段

            // The loading view is hidden first in both callbacks.
            showLoading();
            mPresenter.submit(quickDebtVo, new ICallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    hideLoading();
                    // The button has no listener of its own; the dismiss listener runs however the
                    // dialog closes, so the refresh event and finish follow any successful submit.
                    new AlertDialog.Builder(getContext()).setMessage("提交成功, 请等待审核!").setPositiveButton("我知道了", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RxBus.get().post(new RefreshEvent());
                            finish();
                        }
                    }).create().show();
                }

                @Override
                public void onFail(String message) {
                    hideLoading();
                    Toasty.error(getContext(), message);
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<ImageItem> entities =
                (ArrayList<ImageItem>) mAdapter.getData();
        ImageItem itemEntity = entities.get(position);
        // A tile whose flag is "00" opens the image picker; any other tile is previewed.
        if ("00".equals(itemEntity.flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(itemEntity);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tile is always removed; attaches loses its entry at the same index only if one
        // exists, e.g. position 2 with two entries (size 2 < 3) removes the tile alone.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        if (attaches.size() >= position + 1) {
            attaches.remove(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results of either picker are ignored and leave the form as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {
            List<String> mSelect = Matisse.obtainPathResult(data);
            mPresenter.updateUi(mAdapter, mSelect, MAX_SELECT_COUNT);
            // The count is taken before the upload starts so uploadFileFail knows how many front
            // tiles belong to this round.
            mPendingCount = mSelect.size();

            //开始上传文件
            showLoading();
            // The loading view shown above is hidden by uploadFileSucc or uploadFileFail.
            mPresenter.uploadFiles(mSelect);
        } else if (requestCode == 0b100000100 && data != null) {
            //选择客户完成
            MClientBean.DataBean mClientBean = (MClientBean.DataBean) data.getSerializableExtra("select_customer");
            // A result without a customer extra leaves the form unchanged.
            if (mClientBean != null) {
                tvCustomer.setText(mClientBean.memberName);
                tvLoanNo.setText(mClientBean.loanNo);
                tvProduct.setText(mClientBean.productName);
                llCustomerInfo.setVisibility(TextUtils.isEmpty(mClientBean.memberName) ? View.GONE : View.VISIBLE);
                quickDebtVo.loanNo = mClientBean.loanNo;
                // Kept so the next customer picker launch receives it, see onClick.
                selectedLoanNo = mClientBean.loanNo;
            }
        }
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        // With attaches ["c.jpg"] and a response of ["a.jpg","b.jpg"], the list becomes
        // ["a.jpg","b.jpg","c.jpg"].
        hideLoading();
        // Returned entries go in front, like their tiles, in the order received.
        attaches.addAll(0, fileBean.getData());
    }

    @Override
    public void uploadFileFail(String errorMsg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Deleting index 0 repeatedly removes the front tiles, since each removal shifts the
            // rest down; a count of 3 removes what were positions 0, 1 and 2.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), errorMsg);
    }
}
