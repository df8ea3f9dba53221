/*
 * Drives the screen for entering one debt collection record against the task passed in through the
 * intent. initViews reads the task and the cached enums and binds the views, and initEvents wires
 * the clicks and fills in the read-only task details. Picked photos flow from onActivityResult to
 * the presenter for upload, and the returned URLs are kept in urlsList in the same order as the
 * grid tiles. saveDebtRecordInput checks the form field by field and sends the fields plus the
 * URLs as a JSON array string through the presenter. onSuccess then posts a RefreshEvent and
 * closes the screen, while mPendingCount ties each picker round to its upload result so a failed
 * upload can remove that round's tiles.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.util.Utils;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.adapter.DebtRecordAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtRecordInputPresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordDetailFragment;
import com.garmelor.employee.home.scb_three.home.view.DebtRecordInputView;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.AttachEntity;
import com.garmelor.model.entity.MClientBean;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.carbrand.EnumBean;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DebtRecordInputSection extends BaseSection<DebtRecordInputPresenter> implements DebtRecordInputView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private Button mTvSave;
    private LoanOrderAddMaterialAdapter mAdapter;
    /**
     * Request code matched in onActivityResult to recognise the photo picker's result; the
     * presenter launches the picker with this same code.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020;//select photos
    /**
     * Cap of nine photos handed to every presenter call that picks, adds or removes tiles, so the
     * picker and the grid share one limit.
     */
    private static final int MAX_SELECT_COUNT = 9;

    private TextView mTvExecutionTime;
    private EditText mEtRecipientName;
    private RelativeLayout mRlRelationship;
    private TextView mTvRelationship;
    /**
     * Enum tables loaded from the "enum" cache entry; only its relative list is read here, to feed
     * the relationship picker.
     */
    private EnumBean mEnumBean;
    private EditText mEtContactNumber;
    private EditText mEtDebtDescription;
    private RelativeLayout mRlExecutionTime;
    private RelativeLayout mRlCustomerDetails;
    private TextView mTvCustomerDetails;
    private LinearLayout mLlRecoveryGps;

    // 客户的信息
    private MClientBean.DataBean mClientData;
    private TextView mTvLatestGpsCoordinates;
    private TextView mTvLatestGpsAddress;
    private TextView mTvTaskType;
    private TextView mTvReasonDescription;
    private ImageView mIvDownloadDebtCommission;
    private RecyclerView mRecyclerViewDebtRecord;
    private DebtRecordAdapter mDebtRecordAdapter;
    /**
     * Task type code; it stays "1" when no task is passed in, which keeps the GPS block hidden.
     */
    private String mDebtRecordType = "1";
    /**
     * Task passed in as the "debtRecordData" extra; when it is null no task details are shown, and
     * save stops before submitting because mRemindExtNo stays empty.
     */
    private DebtManagerEntity mManagerEntity;

    public DebtRecordInputSection(Object activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing: no tiles are added and no upload starts.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                List<String> selectedPics = Matisse.obtainPathResult(data);
                // The grid is updated before the upload starts, and the size of this round is kept
                // so uploadFileFail can remove exactly these tiles; for example, picking three
                // photos sets mPendingCount to 3.
                mPresenter.updateUi(mAdapter, selectedPics, MAX_SELECT_COUNT);
                mPendingCount = selectedPics.size();
                // The loading state stays up until uploadFileSucc or uploadFileFail hides it.
                showLoading();
                mPresenter.uploadFiles(selectedPics);
                break;
            default:
                break;
        }
    }

    @Override
    public DebtRecordInputPresenter onCreatePresenter() {
        return new DebtRecordInputPresenter(this);
    }

    private List<AttachEntity> attachs = new ArrayList<>();
    /**
     * Uploaded file URLs, kept front-first like the photo tiles; they are serialised into the save
     * request and trimmed when a tile is deleted.
     */
    private List<String> urlsList = new ArrayList<>();
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount = 0;

    @Override
    protected void initViews() {
        mManagerEntity = (DebtManagerEntity) getIntent().getSerializableExtra("debtRecordData");
        mEnumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");

        mRlCustomerDetails = findView(R.id.rl_customer_details);
        mTvCustomerDetails = findView(R.id.tv_customer_details);
        // GPS 信息
        mLlRecoveryGps = findView(R.id.ll_recovery_gps);
        mTvLatestGpsCoordinates = findView(R.id.tv_latest_gps_coordinates);
        mTvLatestGpsAddress = findView(R.id.tv_latest_gps_address);

        mTvTaskType = findView(R.id.tv_task_type);
        mTvReasonDescription = findView(R.id.tv_reason_description);
        mIvDownloadDebtCommission = findView(R.id.iv_download_debt_commission);

        mRlExecutionTime = findView(R.id.rl_execution_time);
        mTvExecutionTime = findView(R.id.tv_execution_time);
        mEtRecipientName = findView(R.id.et_recipient_name);

        mRlRelationship = findView(R.id.rl_relationship);
        mTvRelationship = findView(R.id.tv_relationship);

        mEtContactNumber = findView(R.id.et_contact_number);
        mEtDebtDescription = findView(R.id.et_debt_description);
        mRecyclerView = findView(R.id.recycler_view);

        mRecyclerViewDebtRecord = findView(R.id.recycler_view_debt_record); // 债务记录的列表
        mTvSave = findView(R.id.tv_save);
        // The presenter sets up the photo grid and returns its adapter, which initEvents and the
        // upload callbacks later rely on.
        mAdapter = mPresenter.initRecyclerView(mRecyclerView);

        // Without a task, the type and task number keep their defaults.
        if (mManagerEntity != null) {
            mDebtRecordType = mManagerEntity.remindExtType;
            mRemindExtNo = mManagerEntity.remindExtNo;
        }
        // Types "1" and "2" hide the GPS block and "3" shows it; any other code leaves the
        // visibility as the layout set it.
        switch (mDebtRecordType) {
            case "1":
            case "2":
                mLlRecoveryGps.setVisibility(View.GONE);
                break;
            case "3":
                mLlRecoveryGps.setVisibility(View.VISIBLE);
                break;
        }
        mDebtRecordAdapter = new DebtRecordAdapter(true);
        mRecyclerViewDebtRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mDebtRecordAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // Nested scrolling is off, so the history list scrolls with the surrounding page instead
        // of on its own.
        mRecyclerViewDebtRecord.setNestedScrollingEnabled(false);
        mDebtRecordAdapter.bindToRecyclerView(mRecyclerViewDebtRecord);
        mRecyclerViewDebtRecord.setAdapter(mDebtRecordAdapter);
        // 进入债务记录详情
        mDebtRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail page gets the record number plus the title as currently shown in that
                // row's name view, which is read back from the bound view rather than from the
                // item.
                bundle.putString("debtRecordNo", mDebtRecordAdapter.getItem(position).extRecordNo);
                TextView viewByPosition = (TextView) mDebtRecordAdapter.getViewByPosition(position, R.id.tv_debt_record_name);
                bundle.putString("debtRecordTitle", viewByPosition.getText().toString());
                Intent intent = FragmentShellActivity.createIntent(getContext(), DebtRecordDetailFragment.class, bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {

        mIvDownloadDebtCommission.setOnClickListener(this);
        mRlExecutionTime.setOnClickListener(this);
        mRlRelationship.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImageItem> data = (ArrayList<ImageItem>) mAdapter.getData();
                // A tile flagged "00" is the add tile and opens the picker within
                // MAX_SELECT_COUNT; any other tile is an uploaded photo and opens a preview.
                if ("00".equals(data.get(position).flag)) {
                    mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
                } else {
                    mPresenter.preview(data.get(position));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // A child click deletes the tile at this position, and the URL at the same index
                // is dropped too, since both lists keep front-first order.
                mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
                // urlsList can be shorter than the grid, so removal is guarded to stay in range.
                if (urlsList.size() >= position + 1) {//check index not out of range
                    urlsList.remove(position);
                }
            }
        });

        // Task details are filled in only when a task was passed in.
        if(mManagerEntity != null) {
            setData();
        }
    }

    private void setData() {
        // The customer is shown as name and mobile number separated by a space.
        mTvCustomerDetails.setText(mManagerEntity.memberName + " " + mManagerEntity.memberMobile);
         // 任务类型
        String remark = TextUtils.isEmpty(mManagerEntity.remindExtTypeName) ? "" : mManagerEntity.remindExtTypeName;
        mTvTaskType.setText(remark);
        mTvReasonDescription.setText(mManagerEntity.taskReason);

        // 经度
        String lng = TextUtils.isEmpty(mManagerEntity.alamLng) ? "" : mManagerEntity.alamLng;
        // 纬度
        String lat = TextUtils.isEmpty(mManagerEntity.alamLat) ? "" : mManagerEntity.alamLat;


        // The coordinates appear on two lines; a missing value shows as empty text after its
        // label.
        mTvLatestGpsCoordinates.setText("Lng:" + lng + "\n Lat:" + lat);
        mTvLatestGpsAddress.setText(mManagerEntity.localtion);

        // The history list is shown only when the task carries at least one earlier record.
        if(mManagerEntity.extRecords != null && mManagerEntity.extRecords.size() > 0) {
            mRecyclerViewDebtRecord.setVisibility(View.VISIBLE);
            mDebtRecordAdapter.setNewData(mManagerEntity.extRecords);
        } else {
            mRecyclerViewDebtRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(StringBean stringBean) {
        hideLoading();
        Toasty.success(getContext(), stringBean.message);
        // 更新list列表
        RxBus.get().post(new RefreshEvent());
        // The screen closes right after the event is posted, so the list it returns to is
        // refreshed.
        finish();
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        Toasty.error(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download_debt_commission:
                // 下载委托函：复制下载链接到粘贴板
                if(mManagerEntity == null || TextUtils.isEmpty(mManagerEntity.proxyUrl)) {
                    Toasty.info(getContext(), "下载链接获取失败");
                    return;
                }
                Utils.copyText(mManagerEntity.proxyUrl, getContext());
                break;
            case R.id.rl_execution_time:
                // 执行时间
                KeyboardUtil.hideKeyboard(v);
                DebtRecordInputPresenter.showTimePicker(getContext(), true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is shown as year-month-day, and this text is sent as the
                        // execution time on save.
                        mTvExecutionTime.setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.rl_relationship:
                // 与借款人的关系
                KeyboardUtil.hideKeyboard(v);
                // No picker appears when the cache holds no relationship entries, so mRelationKey
                // stays empty and save keeps warning.
                if (mEnumBean == null || mEnumBean.data == null || mEnumBean.data.relative == null || mEnumBean.data.relative.size() <= 0) {
                    return;
                }
                List<EnumBean.DataBean.RelativeBean> relative = mEnumBean.data.relative;
                mPresenter.showOptionPicker(relative, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the relative list: the display name is only shown,
                        // while the value stored in mRelationKey is what save sends.
                        mTvRelationship.setText(relative.get(options1).displayName);
                        mRelationKey = relative.get(options1).value;
                    }
                });
                break;
            case R.id.tv_save:
                saveDebtRecordInput();
                break;
        }
    }

    /**
     * Empty until a relationship is picked; save refuses to submit while it is empty.
     */
    private String mRelationKey = "";
    /**
     * Task number the record is saved against, filled from the task in initViews.
     */
    private String mRemindExtNo = "";

    private void saveDebtRecordInput() {
        String executionTime = mTvExecutionTime.getText().toString();
        // 接收人的姓名
        final String recipientName = mEtRecipientName.getText().toString().trim();
        String mContactNumber = mEtContactNumber.getText().toString().trim();
        String mDebtDescription = mEtDebtDescription.getText().toString().trim();
        // 上传的图片
        String urls = "";
        // For example, a urlsList holding two URLs becomes a JSON array string of those two; an
        // empty list leaves urls empty, which fails the certificate check below.
        if (urlsList != null && urlsList.size() > 0) {
            // 上传的URl
            JsonArray array = new Gson().toJsonTree(urlsList, new TypeToken<List<String>>() {
            }.getType()).getAsJsonArray();
            urls = new Gson().toJson(array);
        }

        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // warning.
        if (TextUtils.isEmpty(executionTime)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.execution_time_cannot_be_empty));
            return;
        }

        if (TextUtils.isEmpty(recipientName)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.recipient_name_cannot_be_empty));
            return;
        }

        if (TextUtils.isEmpty(mRelationKey)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.relationship_with_the_borrower_cannot_be_empty));
            return;
        }

        // The contact number must pass the mobile-number check, not merely be non-empty.
        if (!PhoneUtil.isMobileNumber(mContactNumber)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.phone_mumber_cannot_be_empty));
            return;
        }

        if (TextUtils.isEmpty(mDebtDescription)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.debt_des_cannot_be_empty));
            return;
        }

        if (TextUtils.isEmpty(urls)) {
            Toasty.warning(getContext(), getContext().getResources().getString(R.string.upload_certificate_cannot_be_empty));
            return;
        }

        // A missing task number ends the save silently, with no toast and no request.
        if (TextUtils.isEmpty(mRemindExtNo)) {
            return;
        }
        showLoading();
        // 保存债务纪录 并且要回到列表
        mPresenter.saveDebtRecord(mRemindExtNo, executionTime, recipientName, mRelationKey, mContactNumber, mDebtDescription, urls);
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        hideLoading();
        // Goes in front, like the picked tiles, so URLs from several picker rounds build up.
        urlsList.addAll(0, fileBean.getData());
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Index 0 is removed repeatedly because this round's tiles sit at the front; with
            // mPendingCount 2, the first two tiles go.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        // Reset so that a later failure cannot remove tiles belonging to an earlier round.
        mPendingCount = 0;
        Toasty.error(getContext(), msg);
    }


}
