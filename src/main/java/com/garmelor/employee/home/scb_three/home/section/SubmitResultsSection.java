/*
 * Collects and submits a receipt for one debt record. The record type from the launching intent
 * decides which form block is shown. Pickers fill the execution time, result code, debt result,
 * promised repayment time and storage address, and picked images are uploaded before submission.
 * Picked images come back through onActivityResult, are added to the grid and uploaded by the
 * presenter, and uploadFileSucc and uploadFileFail keep urlsList and the grid tiles in step. The
 * debt-result picker depends on the result code chosen first and on result-code data cached under
 * "debtResultCode". submitResultsReview validates the fields for the current type, turns urlsList
 * into a JSON array string and calls saveDebtResult, whose outcome arrives in onSuccess or
 * onFailure.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.presenter.SubmitResultsPresenter;
import com.garmelor.employee.home.scb_three.home.view.SubmitResultsView;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.AttachEntity;
import com.garmelor.model.entity.DebtResultCodeBean;
import com.garmelor.model.enumeration.ResultCode;
import com.garmelor.model.home.storageInOut.ChooseAarageBean;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 迭代三，提交记录回执界面
 */
public class SubmitResultsSection extends BaseSection<SubmitResultsPresenter> implements SubmitResultsView, View.OnClickListener {


    private RelativeLayout mRlExecutionTime;   // 执行时间
    private TextView mTvExecutionTime;
    private LinearLayout mLlForeignVisit;  // 当债务类型为：外访
    private RelativeLayout mRlResultCode;  // 结果代码
    private TextView mTvResultCode;
    private RelativeLayout mRlDebtResult;   // 债务结果
    private TextView mTvDebtResult;
    private RelativeLayout mRlCommitmentRepaymentTime;   // 承诺还款时间
    private TextView mTvCommitmentRepaymentTime;
    private LinearLayout mLlStorageAddress;  // 查封 、 车辆停放地点
    private RelativeLayout mRlStorageAddress;     // 封查时
    private TextView mTvStorageAddress;
    private EditText mEtResultDescription;    // 结果描述
    private RecyclerView mRecyclerView;    // 上传凭证
    private Button mTvSubmitResultsReview;    // 提交回执

    private static final int REQUEST_CODE_CHOOSE = 1020;    // 图片选择请求码
    private static final int MAX_SELECT_COUNT = 9;   // 最大可选择的图片数量

    // 从上一界面带过来的债务记录类型
    private String mDebtRecordType = "1";

    private LoanOrderAddMaterialAdapter mAdapter;    // 图片适配器
    private List<AttachEntity> attachs = new ArrayList<>();
    /**
     * Entries stay in the same order as the image tiles, so a tile position is also an index here,
     * and each new batch of URLs is inserted at the front.
     */
    private List<String> urlsList = new ArrayList<>();   // 上传凭证传给后台时的 集合
    /**
     * Number of images picked in the latest round; uploadFileFail uses it to know how many tiles
     * to take back out of the grid.
     */
    private int mPendingCount;

    private DebtResultCodeBean mResultCodeBean;  // 债务结果代码数据，来自缓存
    /**
     * An empty key means nothing has been chosen; submitResultsReview rejects empty keys only for
     * record type "1", and for other types they are sent empty.
     */
    private String mResultCodeKey = "";   // 选中的结果代码
    private String mDebtResultKey = "";   // 选中的债务结果
    private String mRemindExtNo = "";   // 从上一界面带过来

    /**
     * Stays null until onAarageSuccess delivers the list requested by requestChooseAarage, which
     * initViews starts only for type "2"; until then a click on the storage-address row does
     * nothing.
     */
    private ChooseAarageBean mAarageBean;   // 储存 地址的bean，供地址选择器使用

    public SubmitResultsSection(Object host) {
        super(host);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any result other than RESULT_OK, leaves the grid and urlsList
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                List<String> paths = Matisse.obtainPathResult(data);
                // The tiles are added before the upload starts, so mPendingCount records how many
                // must be taken out again if it fails; picking 3 images sets it to 3.
                mPresenter.updateUi(mAdapter, paths, MAX_SELECT_COUNT);
                mPendingCount = paths.size();
                showLoading();
                // The loading indicator stays up until uploadFileSucc or uploadFileFail hides it.
                mPresenter.uploadFiles(paths);
                break;
            default:
                break;
        }
    }

    @Override
    public SubmitResultsPresenter onCreatePresenter() {
        return new SubmitResultsPresenter(this);
    }

    @Override
    protected void initViews() {
        // Both extras are read before the views are set up, because the record type decides below
        // which blocks are shown.
        mRemindExtNo = getIntent().getStringExtra("remindExtNo");
        mDebtRecordType = getIntent().getStringExtra("debt_record_type");

        mRlExecutionTime = findView(R.id.rl_execution_time);
        mTvExecutionTime = findView(R.id.tv_execution_time);
        mLlForeignVisit = findView(R.id.ll_foreign_visit);
        mRlResultCode = findView(R.id.rl_result_code);
        mTvResultCode = findView(R.id.tv_result_code);
        mRlDebtResult = findView(R.id.rl_debt_result);
        mTvDebtResult = findView(R.id.tv_debt_result);
        mRlCommitmentRepaymentTime = findView(R.id.rl_commitment_repayment_time);
        mTvCommitmentRepaymentTime = findView(R.id.tv_commitment_repayment_time);
        mLlStorageAddress = findView(R.id.ll_storage_address);
        mRlStorageAddress = findView(R.id.rl_storage_address);
        mTvStorageAddress = findView(R.id.tv_storage_address);
        mEtResultDescription = findView(R.id.et_result_description);
        mRecyclerView = findView(R.id.recycler_view);
        mTvSubmitResultsReview = findView(R.id.tv_submit_results_review);

        // Recycler View 相关设置
        mAdapter = mPresenter.initRecyclerView(mRecyclerView);

        // Type "1" shows the result-code block and needs the cached result-code data for the
        // debt-result picker; type "2" shows the storage-address block and fetches the address
        // list asynchronously; type "3" hides both; any other value leaves the layout as inflated.
        switch (mDebtRecordType) {
            case "1":
                mLlForeignVisit.setVisibility(View.VISIBLE);
                mLlStorageAddress.setVisibility(View.GONE);
                // 初始化债务结果部分
                mResultCodeBean = (DebtResultCodeBean) ACache.get(getContext()).getAsObject("debtResultCode");
                break;
            case "2":
                mLlForeignVisit.setVisibility(View.GONE);
                mLlStorageAddress.setVisibility(View.VISIBLE);
                mPresenter.requestChooseAarage();
                break;
            case "3":
                mLlStorageAddress.setVisibility(View.GONE);
                mLlForeignVisit.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        // Recycler View的Item点击、item里头控件的点击监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ImageItem> data = mAdapter.getData();
                // "00" 表示添加图片的占位项
                if ("00".equals(data.get(position).flag)) {
                    mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
                } else {
                    mPresenter.preview(data.get(position));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
                // This guard keeps remove from throwing when the tapped position is past the end
                // of urlsList, for example position 3 when urlsList holds 3 entries.
                if (urlsList.size() >= (position + 1)) {
                    urlsList.remove(position);
                }
            }
        });

        mRlExecutionTime.setOnClickListener(this);
        mRlResultCode.setOnClickListener(this);
        mRlDebtResult.setOnClickListener(this);
        mRlCommitmentRepaymentTime.setOnClickListener(this);
        mRlStorageAddress.setOnClickListener(this);
        mTvSubmitResultsReview.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_execution_time:  // 执行时间
                KeyboardUtil.hideKeyboard(view);
                mPresenter.showTimePicker(getContext(), true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored as yyyy-MM-dd text, and submitResultsReview sends this text as
                        // the execution time.
                        mTvExecutionTime.setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.rl_result_code:   // 结果代码
                KeyboardUtil.hideKeyboard(view);
                final List<String> resultCodeList = ResultCode.getListValue();
                if (resultCodeList != null && resultCodeList.size() > 0) { // 没有数据不弹窗
                    mPresenter.showOptionPicker(resultCodeList, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            mTvResultCode.setText(resultCodeList.get(options1));
                            String newKey = ResultCode.getKey(resultCodeList.get(options1));
                            // Debt results belong to a result code, so choosing a different code
                            // clears the chosen debt result and hides the repayment-time row;
                            // picking the same code again keeps them.
                            if (!TextUtils.equals(newKey, mResultCodeKey)) {
                                mDebtResultKey = "";
                                mTvDebtResult.setText("");
                                mRlCommitmentRepaymentTime.setVisibility(View.GONE);
                            }
                            mResultCodeKey = newKey;
                        }
                    });
                }
                break;
            case R.id.rl_debt_result:  // 债务结果
                // Without cached result-code data the row does nothing.
                if (mResultCodeBean == null || mResultCodeBean.data == null || mResultCodeBean.data.size() <= 0) {
                    return;
                }
                List<DebtResultCodeBean.DataBean.SubCodeListBean> debtResultList = new ArrayList<>();

                // 根据已选结果代码的 code 取对应的 subCodeList
                for (DebtResultCodeBean.DataBean bandata : mResultCodeBean.data) {
                    // If no entry's code equals mResultCodeKey, for example "" before a result
                    // code is picked, debtResultList stays empty and the check below returns.
                    if (bandata.code.equals(mResultCodeKey)) {
                        debtResultList = bandata.subCodeList;
                        break;
                    }
                }
                if (debtResultList == null || debtResultList.size() <= 0) { // 没有数据不弹窗
                    return;
                }
                List<String> debtResults = new ArrayList<>();
                for (DebtResultCodeBean.DataBean.SubCodeListBean bean : debtResultList) {
                    debtResults.add(bean.subDec);
                }
                // The anonymous listener needs an effectively final variable, and debtResultList
                // is reassigned in the loop above, hence this copy.
                List<DebtResultCodeBean.DataBean.SubCodeListBean> finalDebtResultList = debtResultList;
                mPresenter.showOptionPicker(debtResults, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvDebtResult.setText(finalDebtResultList.get(options1).subDec);
                        // The option index maps straight back to the same bean because debtResults
                        // was built in list order.
                        mDebtResultKey = finalDebtResultList.get(options1).subCode;
                        // 当选中承诺还款时，扩展栏目需要显示 承诺还款时间
                        if ("1".equals(mDebtResultKey)) { // 承诺还款
                            mRlCommitmentRepaymentTime.setVisibility(View.VISIBLE);
                        } else {
                            mRlCommitmentRepaymentTime.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.rl_commitment_repayment_time:  // 承诺还款时间
                KeyboardUtil.hideKeyboard(view);
                mPresenter.showTimePicker(getContext(), false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvCommitmentRepaymentTime.setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.rl_storage_address:  // 存放地址
                // The picker opens only once onAarageSuccess has supplied a non-empty list.
                if (mAarageBean != null && mAarageBean.data != null && mAarageBean.data.size() > 0) {
                    final List<String> list = new ArrayList<>();
                    for (ChooseAarageBean.Data data : mAarageBean.data) {
                        // Each option is province, city, region and address joined with no
                        // separator, and that combined text is what later gets submitted as the
                        // storage address.
                        list.add(data.provinceName + data.cityName + data.regionName + data.storageAddress);
                    }
                    mPresenter.showOptionPicker(list, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            String content = list.get(options1);
                            mTvStorageAddress.setText(content);
                        }
                    });
                }
                break;
            case R.id.tv_submit_results_review: // 提交回执
                submitResultsReview();
                break;
            default:
                break;
        }
    }

    /**
     * 点击提交回执
     */
    private void submitResultsReview() {
        // All values are read from the displayed text, so a field that was never picked is sent as
        // an empty string.
        String executionTime = mTvExecutionTime.getText().toString();
        String resultDescription = mEtResultDescription.getText().toString().trim();
        String storageAddress = mTvStorageAddress.getText().toString();   // 存储地址
        String commitmentRepaymentTime = mTvCommitmentRepaymentTime.getText().toString();


        // 拿到 urlsList
        String certificateUrls = "";
        // With urlsList holding a and b this yields the string ["a","b"]; with no uploads it stays
        // empty, and the certificate check below stops submission.
        if (urlsList != null && urlsList.size() > 0) {
            JsonArray jsonArray = (JsonArray) new Gson().toJsonTree(urlsList, new TypeToken<List<String>>() {
            }.getType()).getAsJsonArray();
            certificateUrls = new Gson().toJson(jsonArray);
        }
        // Checks run in a fixed order and stop at the first failure with a warning toast:
        // execution time, then the fields for the current type, then the result description, then
        // the uploaded certificates.
        if (TextUtils.isEmpty(executionTime)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.execution_time_cannot_be_empty));
            return;
        }
        switch (mDebtRecordType) {
            case "1": // 类型一： 外访
                if (TextUtils.isEmpty(mResultCodeKey)) {
                    Toasty.warning(getContext(), getContext().getResources().getString(R.string.result_code_cannot_be_empty));
                    return;
                }
                if (TextUtils.isEmpty(mDebtResultKey)) {
                    Toasty.warning(getContext(), getContext().getResources().getString(R.string.debt_result_cannot_be_empty));
                    return;
                }
                // Debt result "1" is the promised-repayment case, which also needs a repayment
                // time.
                if ("1".equals(mDebtResultKey) && TextUtils.isEmpty(commitmentRepaymentTime)) {
                    Toasty.warning(getContext(), getContext().getResources().getString(R.string.pro_pay_time_cannot_be_empty));
                    return;
                }
                break;
            case "2": // 类型二： 查封
                if (TextUtils.isEmpty(storageAddress)) {
                    Toasty.warning(getContext(), getContext().getResources().getString(R.string.storage_address_cannot_be_empty));
                    return;
                }
                break;
            case "3": // 类型三：停车
                mLlStorageAddress.setVisibility(View.GONE);
                mLlForeignVisit.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(resultDescription)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.result_des_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(certificateUrls)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.upload_certificate_cannot_be_empty));
            return;
        }

        // A missing remindExtNo stops submission without any message.
        if (TextUtils.isEmpty(mRemindExtNo)) {
            return;
        }
        // The loading indicator is hidden again in onSuccess or onFailure.
        showLoading();
        mPresenter.saveDebtResult(mRemindExtNo, executionTime, mResultCodeKey, mDebtResultKey, commitmentRepaymentTime,
                resultDescription, storageAddress, certificateUrls);
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        // The returned URLs are inserted at index 0, so the newest batch sits at the front of
        // urlsList, matching the front of the grid that uploadFileFail removes from.
        hideLoading();
        // 上传成功后添加到 urlsList
        urlsList.addAll(0, fileBean.getData());
    }

    @Override
    public void uploadFileFail(String errorMsg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Deleting index 0 once per pending image relies on this round's tiles sitting at the
            // head of the grid; with mPendingCount 3, position 0 is removed three times.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), errorMsg);
    }

    // 提交回执
    @Override
    public void onSuccess(StringBean data) {
        hideLoading();
        Toasty.success(getContext(), data.message);
        // 通知刷新列表
        RxBus.get().post(new RefreshEvent());
        // The screen closes only after a successful submission; onFailure leaves the filled form
        // in place for another try.
        finish();
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        Toasty.error(getContext(), message);
    }

    @Override
    public void onAarageSuccess(ChooseAarageBean data) {
        // From here on the storage-address row opens its picker.
        this.mAarageBean = data;
    }

    @Override
    public void onAarageFailure(String message) {
        // mAarageBean stays null, so the storage-address row keeps ignoring clicks.
        Toasty.error(getContext(), message);
    }
}
