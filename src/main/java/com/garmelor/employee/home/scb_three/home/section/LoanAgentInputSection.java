/*
 * Collects the details of a compensation payment and submits them. initEvents reads the selected
 * customers and an id from the intent, and the presenter turns them into a total amount and a
 * count. configCorp loads paying companies and then, for the chosen one, its accounts, which
 * show() later offers for the bank account field. Picked images are added to a grid and uploaded;
 * returned URLs fill voucherUrls. After the checks pass, a dialog sets mWhetherSubmit to "1" or
 * "2". submit() then sends everything, and onSubmitSuccess decides whether to close at once or
 * after a notice.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageOutAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentInputPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentCustomerListActivity;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentInputView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.FeeAccountBean;
import com.garmelor.model.entity.FeeCorpBean;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.util.BusinessUtil;
import com.garmelor.model.util.CallPhoneUtil;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanAgentInputSection extends BaseSection<LoanAgentInputPresenter>
        implements LoanAgentInputView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private TextView mInputMoneyEt;
    private TextView mInputNumEt;
    private TextView mInputAccountTv;
    private TextView mInputBankAccountEt;
    private TextView mInputDateTv;
    private RecyclerView mViewRecycler;
    private TextView mInputPhoneTv;
    private Button mConfirmBtn;


    StorageOutAdapter mAdapter;
    /**
     * Upload results go in front, in order, like their tiles. A delete removes the same index here
     * as in the adapter, so the two must stay aligned.
     */
    List<String> voucherUrls = new ArrayList<>();
    private List<FeeCorpBean.DataBean> feeCorpBeans;
    private List<FeeAccountBean.DataBean> feeAccountBeans;
    ArrayList<ItemLoanAgentSelector> shouldCompList;
    /**
     * Computed by the presenter from the selected customers. It is shown formatted but sent
     * unformatted in submit.
     */
    private String mTotalMoney;//代偿总金额
    /**
     * Falls back to "" when the extra is absent.
     */
    String mCompensationId;
    /**
     * Set by the dialog button right before submit. It also decides what onSubmitSuccess does.
     */
    private String mWhetherSubmit;//1:确认提交 2:取消提交
    private static final int REQUEST_CODE_CHOOSE = 1030;//选择图片
    private static final int MAX_SELECT_COUNT = 9;//最多选择九张
    /**
     * Number of tiles added by the latest pick, so a failed upload can remove exactly those.
     */
    private int mPendingCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public LoanAgentInputSection(Object object) {
        super(object);
    }

    @Override
    public LoanAgentInputPresenter onCreatePresenter() {
        return new LoanAgentInputPresenter(this);
    }

    @Override
    protected void initViews() {
        mInputMoneyEt = findView(R.id.et_input_money);
        mInputNumEt = findView(R.id.et_input_num);
        mInputAccountTv = findView(R.id.tv_input_account);
        mInputBankAccountEt = findView(R.id.et_input_bank_account);
        mInputDateTv = findView(R.id.tv_input_date);
        mViewRecycler = findView(R.id.recycler_view);
        mInputPhoneTv = findView(R.id.tv_input_phone);
        mConfirmBtn = findView(R.id.btn_confirm);

        mInputBankAccountEt.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mInputNumEt.setOnClickListener(this);
        mInputDateTv.setOnClickListener(this);
        mInputAccountTv.setOnClickListener(this);
        mInputPhoneTv.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

        // The customer list must be present, since its size is used right away.
        Bundle extras = getIntent().getExtras();
        shouldCompList = (ArrayList<ItemLoanAgentSelector>) extras.getSerializable("ItemLoanAgentSelectorList");
        mCompensationId = extras.getString("compensationId", "");
        mTotalMoney = mPresenter.getTotalMoney(shouldCompList);
        mInputMoneyEt.setText(TextUtil.moneyFormat(mTotalMoney));
        // The count gets the suffix 人, e.g. three selected customers show "3人".
        mInputNumEt.setText(shouldCompList.size() + "人");

        // The presenter creates and attaches the grid adapter; this class only listens to it.
        mAdapter = mPresenter.initRecyclerView(mViewRecycler);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        SpannableString spannableString = new SpannableString("注:如对代偿金额有疑问可拨打4000-000-000查询");
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(Color.parseColor("#E7B24D"));
        // The span indices count characters in the text above, so changing the text means
        // adjusting them.
        spannableString.setSpan(foregroundColor, 14, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mInputPhoneTv.setText(spannableString);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            //选中的图片
            List<String> selectPics = Matisse.obtainPathResult(data);
            // Tiles are added before the upload starts, and the loading view stays up until one of
            // the upload callbacks hides it.
            mPresenter.updateUi(mAdapter, selectPics, MAX_SELECT_COUNT);
            mPendingCount = selectPics.size();
            showLoading();
            mPresenter.uploadImageFiles(selectPics);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.et_input_bank_account:
                show();
                break;
            case R.id.btn_confirm:
                // The checks run left to right and && stops at the first failure, so only the
                // first missing item is reported. The dialog opens only when all pass.
                if (TextUtil.check(mInputBankAccountEt, "银行账户未填写") &&
                        TextUtil.check(mInputAccountTv, "打款账户未选择") &&
                        TextUtil.check(mInputDateTv, "打款日期未选择") &&
                        TextUtil.check(shouldCompList, "代偿客户未填写") &&
                        TextUtil.check(voucherUrls, "请上传凭证")) {
                    showDialog();
                }

                break;
            case R.id.et_input_num:
                // The customer list screen opens only when there is at least one customer.
                if (null != shouldCompList && shouldCompList.size() > 0) {
                    LoanAgentCustomerListActivity.startLoanAgentCustomerListActivity(getContext(), shouldCompList);
                }
                break;
            case R.id.tv_input_date:
                mPresenter.showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The date is kept as yyyy-MM-dd text, e.g. 2020-01-05 in this pattern,
                        // and submit sends it unchanged as accDate.
                        mInputDateTv.setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_input_account:
                configCorp();
                break;
            case R.id.tv_input_phone:
                CallPhoneUtil.diallPhone("4000000000");
                break;

        }


    }

    /**
     * Two chained requests: companies first, then the chosen company's accounts. Each request
     * shows loading and hides it in both success and failure.
     */
    private void configCorp() {
        showLoading();
        mPresenter.getFeeCorp(new ICallBack<FeeCorpBean>() {
            @Override
            public void onSuccess(FeeCorpBean baseBean) {
                hideLoading();
                // A null response or an empty list ends quietly without opening the picker.
                if (baseBean == null) {
                    return;
                }
                feeCorpBeans = baseBean.data;
                if (feeCorpBeans == null || feeCorpBeans.size() == 0) {
                    return;
                }
                mPresenter.showOptionPicker(feeCorpBeans, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // options1 is an index into feeCorpBeans, the same list passed to the
                        // picker.
                        final FeeCorpBean.DataBean corp = feeCorpBeans.get(options1);
                        //先清除之前配置的账户
                        mInputBankAccountEt.setText("");

                        // The corp name is shown at once. feeAccountBeans is cleared here and set
                        // again only on a non-null success, so show() never lists another corp's accounts.
                        mInputAccountTv.setText(corp.corpName);
                        feeAccountBeans = null;
                        showLoading();
                        // Accounts load in the background. show() uses whatever feeAccountBeans
                        // holds when it is tapped.
                        mPresenter.getFeeAccount(corp.corpNo, new ICallBack<FeeAccountBean>() {
                            @Override
                            public void onSuccess(FeeAccountBean baseBean) {
                                hideLoading();
                                if (baseBean == null) {
                                    return;
                                }
                                feeAccountBeans = baseBean.data;
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();
                                Toasty.error(getContext(), msg);
                            }
                        });

                    }
                });
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(), msg);
            }
        });
    }

    /**
     * Offers the accounts loaded for the chosen company and writes the picked acctNo into the bank
     * account field.
     */
    private void show() {
        mPresenter.showOptionPicker(feeAccountBeans, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                FeeAccountBean.DataBean bean = feeAccountBeans.get(options1);
                mInputBankAccountEt.setText(bean.acctNo);
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // Loading is hidden in onSubmitSuccess or onSubmitFail.
        showLoading();
        List<String> loanNos = new ArrayList<>();//借据列表
        // Loan numbers are collected in the order of the customer list.
        for (ItemLoanAgentSelector loanAgentBean : shouldCompList) {
            loanNos.add(loanAgentBean.getLoanNo());
        }

        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("accNo", mInputBankAccountEt.getText().toString().trim());
        // accName is the account field's text, which configCorp sets to the company name.
        map.put("accName", mInputAccountTv.getText().toString().trim());
        map.put("whetherSubmit", mWhetherSubmit);
        map.put("merchantName", BusinessUtil.getUserName(getContext()));
        map.put("accDate", mInputDateTv.getText().toString());
        map.put("compensationCount", shouldCompList.size() + "");
        // The raw total is sent, not the formatted text on screen.
        map.put("compensationMoney", mTotalMoney);
        map.put("merchantNo", BusinessUtil.getUserId(getContext()));
        // Gson turns each list into a JSON array string, e.g. two loan numbers L1 and L2 become
        // ["L1","L2"].
        map.put("loanNos", gson.toJson(loanNos));//数组转字符串
        map.put("voucherUrls", gson.toJson(voucherUrls));//数组转字符串
        map.put("compensationId", mCompensationId);
        mPresenter.submit(map);
    }



    /**
     * 确认提交dialog
     */
    public void showDialog() {
        // Both buttons submit; they differ only in mWhetherSubmit. The dialog cannot be cancelled,
        // so one of them must be chosen.
        new AlertDialog.Builder(getContext())
                .setTitle("确认提交?")
                .setMessage("取消后可在代偿管理-待付款中查看该订单")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mWhetherSubmit = "1";
                        submit();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mWhetherSubmit = "2";
                submit();
            }
        })
                .setCancelable(false).show();
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        hideLoading();
        if (null != fileBean.getData() && fileBean.getData().size() > 0) {
            // A null or empty data list leaves voucherUrls unchanged.
            voucherUrls.addAll(0, fileBean.getData());
        }
    }

    @Override
    public void uploadFileFail(String message) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Index 0 is removed each time, because each removal moves the next new tile to the
            // front. This repeats mPendingCount times.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.info(getContext(), message);
    }

    /**
     * A tile with flag "00" opens the image picker for up to MAX_SELECT_COUNT images; any other
     * tile is previewed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageItem> list = (List<ImageItem>) mAdapter.getData();
        if ("00".equals(list.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE, MimeType.ofImage());
        } else {
            mPresenter.preview(list.get(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The same position is removed from the grid and from voucherUrls.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        voucherUrls.remove(position);
    }

    @Override
    public void onSubmitSuccess(BaseBean baseBean) {
        hideLoading();
        // After "1", a notice is shown and the screen closes when it is confirmed; after "2", it
        // closes at once.
        if (!"2".equals(mWhetherSubmit)) {
            showSaveDiaolg();
        } else {
            finish();
        }
    }

    @Override
    public void onSubmitFail(String msg) {
        hideLoading();
        Toasty.info(getContext(), msg);
    }

    private void showSaveDiaolg() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("提交成功,请等待审核")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false).show();
    }

}
