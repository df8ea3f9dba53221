/*
 * Shows a read-only view of one finished collection task passed in the intent extra
 * "debtRecordData" as a DebtManagerEntity. initViews reads that entity, looks up the views, and
 * shows or hides the foreign-visit and closed-car blocks by task type. It also sets up two lists:
 * voucher photos, through the presenter, and the task's ext records. initEvents wires photo taps
 * to the presenter's preview and, when an entity exists, calls setData to fill every text view
 * through formatted string resources. Tapping an ext record opens DebtRecordDetailFragment inside
 * FragmentShellActivity with that record's number and the title shown on its row.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.DebtRecordAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtRecordCompletedPresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordDetailFragment;
import com.garmelor.employee.home.scb_three.home.view.DebtRecordCompletedView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.DebtResultCodeBean;
import com.garmelor.model.enumeration.ResultCode;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.home.FragmentShellActivity;

import java.util.ArrayList;
import java.util.List;

public class DebtRecordCompletedSection extends BaseSection<DebtRecordCompletedPresenter>
        implements DebtRecordCompletedView {

    private TextView mTvAuditResults, mTvReviewInstructions, mTvDebtNumber, mTvSubmitTime,
            mTvExecutionTime, mTvTaskType, mTvResultCode, mTvDebtResult, mTvCommitmentRepaymentTime,
            mTvStorageAddress, mTvWarehousing, mTvResultDescription,mTvNoData;
    private RecyclerView mRecyclerView, mRecyclerViewDebtRecord;
    private LinearLayout mLlForeignVisit, mLlClosedCar;
    private PoundageInfoAdapter mPoundageInfoAdapter;
    private DebtManagerEntity mManagerEntity;
    private DebtRecordAdapter mDebtRecordAdapter;
    /**
     * Used when no entity arrives in the intent; with this default only the closed-car block is
     * hidden.
     */
    private String mDebtRecordType = "1";

    public DebtRecordCompletedSection(Object rootView) {
        super(rootView);
    }

    @Override
    public DebtRecordCompletedPresenter onCreatePresenter() {
        return new DebtRecordCompletedPresenter(this);
    }

    @Override
    protected void initViews() {
        // Null when the extra is missing; the type then stays "1" and initEvents skips setData,
        // leaving the labels as laid out.
        mManagerEntity = (DebtManagerEntity) getIntent().getSerializableExtra("debtRecordData");
        mTvAuditResults = findView(R.id.tv_audit_results);
        mTvReviewInstructions = findView(R.id.tv_review_instructions);
        mTvDebtNumber = findView(R.id.tv_debt_number);
        mTvSubmitTime = findView(R.id.tv_submit_time);
        mTvExecutionTime = findView(R.id.tv_execution_time);
        mTvTaskType = findView(R.id.tv_task_type);
        mLlForeignVisit = findView(R.id.ll_foreign_visit);
        mTvResultCode = findView(R.id.tv_result_code);
        mTvDebtResult = findView(R.id.tv_debt_result);
        mTvCommitmentRepaymentTime = findView(R.id.tv_commitment_repayment_time);
        mLlClosedCar = findView(R.id.ll_closed_car);
        mTvStorageAddress = findView(R.id.tv_storage_address);
        mTvWarehousing = findView(R.id.tv_warehousing);
        mTvResultDescription = findView(R.id.tv_result_description);
        mRecyclerView = findView(R.id.recycler_view);
        mRecyclerViewDebtRecord = findView(R.id.recycler_view_debt_record);
        mTvNoData = findView(R.id.tv_no_data);

        if (mManagerEntity != null) {
            mDebtRecordType = mManagerEntity.remindExtType;
        }
        // "1" hides the closed-car block only, "2" hides foreign visit and shows closed car, and
        // "3" hides both; any other value leaves both blocks as the layout defines them.
        switch (mDebtRecordType) {
            case "1":
                mLlClosedCar.setVisibility(View.GONE);
                break;
            case "2":
                mLlForeignVisit.setVisibility(View.GONE);
                mLlClosedCar.setVisibility(View.VISIBLE);
                break;
            case "3":
                mLlForeignVisit.setVisibility(View.GONE);
                mLlClosedCar.setVisibility(View.GONE);
                break;
        }
        // 上传单据的照片
        mPoundageInfoAdapter = mPresenter.initRecyclerView(mRecyclerView);

        mDebtRecordAdapter = new DebtRecordAdapter(false);
        mRecyclerViewDebtRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mDebtRecordAdapter.openLoadAnimation(4);
        mRecyclerViewDebtRecord.setNestedScrollingEnabled(false);
        // Binding the adapter to the recycler view is what lets getViewByPosition in the click
        // handler find the row's views.
        mDebtRecordAdapter.bindToRecyclerView(mRecyclerViewDebtRecord);
        mRecyclerViewDebtRecord.setAdapter(mDebtRecordAdapter);

        mDebtRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Items are the ExtRecord objects from extRecords set in setData, so the cast
                // holds for this list.
                Object item = mDebtRecordAdapter.getItem(position);
                bundle.putString("debtRecordNo",
                        ((DebtManagerEntity.ExtRecord) item).extRecordNo);
                // The title is read from the clicked row's displayed text rather than from the
                // record; this works because the tapped row is laid out.
                TextView tvDebtRecordName = (TextView) mDebtRecordAdapter.getViewByPosition(position,
                        R.id.tv_debt_record_name);
                bundle.putString("debtRecordTitle",
                        tvDebtRecordName.getText().toString());
                Intent intent = FragmentShellActivity.createIntent(getContext(),
                        DebtRecordDetailFragment.class, bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
        // A tapped photo's ImageItem is passed to the presenter's preview.
        mPoundageInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.preview(mPoundageInfoAdapter.getItem(position));
            }
        });

        // setData runs here, after both adapters exist, so its setNewData calls always have a
        // target.
        if (mManagerEntity != null) {
            setData();
        }
    }

    private void setData() {
        String auditResult = "";
        // Only "-1", "1" and "2" map to a status label; any other value leaves an empty string in
        // the formatted text.
        switch (mManagerEntity.approvalResult) {
            case "-1":
                auditResult = "待审核";
                break;
            case "1":
                auditResult = "同意完成";
                break;
            case "2":
                auditResult = "拒绝完成";
                break;
        }
        mTvAuditResults.setText(getContext().getResources().getString(R.string.string_approve_status,
                auditResult));
        mTvReviewInstructions.setText(getContext().getResources().getString(R.string
                        .string_approve_mark,
                mManagerEntity.approvalRemark));
        mTvDebtNumber.setText(getContext().getResources().getString(R.string.debt_number,
                mManagerEntity.remindExtNo));

        String saveTime = "";
        // Times longer than 10 characters are cut to their first 10, shorter ones are shown whole
        // and empty ones become "", so a 19-character timestamp keeps only its first 10
        // characters.
        if (!TextUtils.isEmpty(mManagerEntity.submitResultTime)) {
            if (mManagerEntity.submitResultTime.length() > 10) {
                saveTime = mManagerEntity.submitResultTime.substring(0, 10);
            } else {
                saveTime = mManagerEntity.submitResultTime;
            }
        }
        mTvSubmitTime.setText(getContext().getResources().getString(R.string.submit_time,
                saveTime));

        String executionTime = "";
        if (!TextUtils.isEmpty(mManagerEntity.remindExtTime)) {
            if (mManagerEntity.remindExtTime.length() > 10) {
                executionTime = mManagerEntity.remindExtTime.substring(0, 10);
            } else {
                executionTime = mManagerEntity.remindExtTime;
            }
        }
        mTvExecutionTime.setText(getContext().getResources().getString(R.string.execution_time_other,
                executionTime));

        String remindExtTypeName = "";
        if (!TextUtils.isEmpty(mManagerEntity.remindExtTypeName)) {
            remindExtTypeName = mManagerEntity.remindExtTypeName;
        }
        mTvTaskType.setText(getContext().getResources().getString(R.string.task_type_other,
                remindExtTypeName));

        String resultCode = "";
        if (!TextUtils.isEmpty(mManagerEntity.resultCode)) {
            // The raw code is turned into display text through ResultCode.getValue; an empty code
            // leaves "".
            resultCode = ResultCode.getValue(mManagerEntity.resultCode);
        }
        mTvResultCode.setText(getContext().getResources().getString(R.string.result_code,
                resultCode));

        String remindExtResultName = "";
        if (!TextUtils.isEmpty(mManagerEntity.remindExtResult)) {
            // The result name is resolved from the cached "debtResultCode" list; if that cache is
            // missing or empty, the entity's own remindExtResultName is used.
            DebtResultCodeBean bean = (DebtResultCodeBean) ACache.get(getContext()).getAsObject
                    ("debtResultCode");
            if (bean != null && bean.data != null && bean.data.size() > 0) {
                // For each cached entry, a match on resultCode with sub-codes searches those
                // sub-codes for remindExtResult, and a hit takes its subDec and stops. Every other
                // entry sets the entity's remindExtResultName and the loop continues. So with
                // entries A and B and resultCode B with no sub-code hit, A already set the entity
                // name and that is shown. With a single matching entry and no hit, "" is shown. An
                // empty resultCode assigns nothing.
                outer:
                for (DebtResultCodeBean.DataBean dataBean : bean.data) {
                    if (!TextUtils.isEmpty(mManagerEntity.resultCode)) {
                        if (mManagerEntity.resultCode.equals(dataBean.code)
                                && dataBean.subCodeList != null && dataBean.subCodeList.size() > 0) {
                            for (DebtResultCodeBean.DataBean.SubCodeListBean code
                                    : dataBean.subCodeList) {
                                if (mManagerEntity.remindExtResult.equals(code.subCode)) {
                                    remindExtResultName = code.subDec;
                                    // This break leaves both loops, so later entries do not
                                    // overwrite remindExtResultName.
                                    break outer;
                                }
                            }
                        } else {
                            remindExtResultName = mManagerEntity.remindExtResultName;
                        }
                    }
                }
            } else {
                remindExtResultName = mManagerEntity.remindExtResultName;
            }
        }
        mTvDebtResult.setText(getContext().getResources().getString(R.string.debt_result,
                remindExtResultName));
        // The promised repayment time uses the same 10-character cut as the other times.
        String payTime = "";
        if (!TextUtils.isEmpty(mManagerEntity.proPayTime)) {
            if (mManagerEntity.proPayTime.length() > 10) {
                payTime = mManagerEntity.proPayTime.substring(0, 10);
            } else {
                payTime = mManagerEntity.proPayTime;
            }
        }
        mTvCommitmentRepaymentTime.setText(getContext().getResources().getString(R.string.commitment_repayment_time,
                payTime));
        mTvStorageAddress.setText(getContext().getResources().getString(R.string.storage_address,
                mManagerEntity.storageAddress));
        mTvWarehousing.setText(getContext().getResources().getString(R.string.warehousing,
                mManagerEntity.inStorePeopleName));
        mTvResultDescription.setText(getContext().getResources().getString(R.string.result_description,
                mManagerEntity.resultInstruction));

        // Each voucher URL is wrapped as an ImageItem with webPath and flag "11" for the photo
        // adapter; with no URLs the adapter keeps the data the presenter gave it.
        if (mManagerEntity.resultVoucherUrls != null &&
                mManagerEntity.resultVoucherUrls.size() > 0) {
            List<ImageItem> data = new ArrayList<>(mManagerEntity.resultVoucherUrls.size());

            for (String imgUrl : mManagerEntity.resultVoucherUrls) {
                ImageItem imageItem = new ImageItem();
                imageItem.webPath = imgUrl;
                imageItem.flag = "11";
                data.add(imageItem);
            }
            mPoundageInfoAdapter.setNewData(data);
        }
        // An empty or null record list hides the recycler and shows tv_no_data in its place.
        if (mManagerEntity.extRecords != null && mManagerEntity.extRecords.size() > 0) {
            mRecyclerViewDebtRecord.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            mDebtRecordAdapter.setNewData(mManagerEntity.extRecords);
        } else {
            mRecyclerViewDebtRecord.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }
}
