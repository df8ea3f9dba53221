/*
 * Loads one storage-out application, shows its details and approval log, and lets the current user
 * act on it according to its status. initViews reads the application number from the launching
 * intent and asks the presenter for the detail, which comes back through onSuccess. onSuccess
 * keeps the data in mData, fills the text views through setDate and gives the approval log list to
 * the adapter. setButtomStatus then shows either the approve/reject block or a single action
 * button. The pass, reject and revoke actions each call outgarageApproval with a status code;
 * success returns RESULT_OK and closes the screen, and failure shows a toast.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.ApproveProgressAdpter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageOutDetailPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChooseImageActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageOutActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageOutDetailView;
import com.garmelor.employee.home.scb_three.weight.dialog.DialogStorageInDetailPass;
import com.garmelor.model.home.storageInOut.StorageOutDetail;
import com.garmelor.model.util.BusinessUtil;

import java.util.ArrayList;

public class StorageOutDetailSection extends BaseSection<StorageOutDetailPresenter>
        implements StorageOutDetailView, View.OnClickListener {

    ApproveProgressAdpter mAdapter;

    private TextView mCustomerNameTv;
    private TextView mCarNoTv;
    private TextView mCarAddressNoTv;
    private TextView mAddOrderNoTv;
    private TextView mCarResultTv;
    private TextView mCarResultMoneyTv;
    private TextView mCarResultShowTv;
    private TextView mApplyAmtTv;
    private TextView mApplyDateTv;
    private TextView mApplyNameTv;
    private TextView mOutNoTv;

    private RecyclerView mViewRecycler;

    private Button mCancleButton;
    private Button mPassButton;
    private Button mUnPassButton;

    private View detailInclude;


    private String mStorageOutNo;//出库申请单号
    private String mApprovalCode;
    private StorageOutDetail.Data mData;

    /**
     * The owner is passed straight to BaseSection, which supplies the intent, views, context and
     * presenter used below.
     */
    public StorageOutDetailSection(Object owner) {
        super(owner);
    }

    @Override
    public StorageOutDetailPresenter onCreatePresenter() {
        return new StorageOutDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        String istorageOutNo = getIntent().getStringExtra("istorageOutNo");
        // The request goes out before the views below are looked up, so the onSuccess callback
        // must not arrive before initViews returns, or setDate would write to null fields.
        mPresenter.requestDate(istorageOutNo);

        mCustomerNameTv = findView(R.id.tv_customer_name);
        mCarNoTv = findView(R.id.tv_car_no);
        mCarAddressNoTv = findView(R.id.tv_car_address_no);
        mAddOrderNoTv = findView(R.id.tv_add_order_no);
        mCarResultTv = findView(R.id.tv_car_result);
        mCarResultMoneyTv = findView(R.id.tv_car_result_money);
        mCarResultShowTv = findView(R.id.tv_car_result_show);
        mApplyAmtTv = findView(R.id.tv_apply_amt);
        mApplyDateTv = findView(R.id.tv_apply_date);
        mApplyNameTv = findView(R.id.tv_apply_name);
        mOutNoTv = findView(R.id.tv_out_no);

        mViewRecycler = findView(R.id.recycler_view);

        // Tapping the result text opens the read-only image viewer, and only when the loaded
        // detail has image URLs.
        mCarResultShowTv.setOnClickListener(this);

        mCancleButton = findView(R.id.button_cancle);
        mPassButton = findView(R.id.button_pass);
        mUnPassButton = findView(R.id.button_unpass);
        detailInclude = findView(R.id.detail_include);

        // The cancel button gets its listener later in setButtomStatus, because its action depends
        // on the loaded status.
        mPassButton.setOnClickListener(this);
        mUnPassButton.setOnClickListener(this);
    }

    /**
     * Stays null until the first detail is loaded, which is why onClick checks it before opening
     * the viewer.
     */
    ArrayList<String> mSourceUrlList;

    /**
     * Caches the application number and approval code used by later approval calls, then fills
     * each label by formatting a string resource with one field of the data.
     */
    private void setDate(StorageOutDetail.Data data) {
        mStorageOutNo = data.getStorageOutNo();
        mApprovalCode = data.getApprovalCode();
        mSourceUrlList = data.getUrlList();

        mCustomerNameTv.setText(String.format(getContext().getString(R.string.string_customer_name), data.getCustomerName()));
        mCarNoTv.setText(String.format(getContext().getString(R.string.string_car_no), data.getCarPlateNo()));
        mCarAddressNoTv.setText(String.format(getContext().getString(R.string.string_car_address_no), data.getCarVinNo()));
        mAddOrderNoTv.setText(String.format(getContext().getString(R.string.string_add_order_no), data.getStorageInNo()));
        mCarResultTv.setText(String.format(getContext().getString(R.string.string_car_result), data.getDisposeResult()));
        mCarResultMoneyTv.setText(String.format(getContext().getString(R.string.string_result_money), data.getDisposeAmt()));
        mApplyAmtTv.setText(String.format(getContext().getString(R.string.string_apply_amt), data.getApplyDeptName()));
        mApplyDateTv.setText(String.format(getContext().getString(R.string.string_apply_date), data.getApplyTime()));
        mOutNoTv.setText(String.format(getContext().getString(R.string.string_out_no), mStorageOutNo));
        mApplyNameTv.setText(String.format(getContext().getString(R.string.string_apply_name), data.getApplyUserCode()));

        // Runs last so the buttons reflect the same data just shown.
        setButtomStatus(data);
    }

    /**
     * Status must not be null, since equals is called on it; any value other than "-2", "-1" and
     * "1" falls into the final branch and hides both the include and the button.
     */
    private void setButtomStatus(StorageOutDetail.Data data) {
        String status = data.getStatus();
        String approvalCode = data.getApprovalCode();
        // The label text chosen in each branch is applied once after the branches.
        String mCancleButtonStr = "";
        if (status.equals("-2")) {//审批不通过
            mCancleButtonStr = "修改并重新发起";
            detailInclude.setVisibility(View.GONE);
            mCancleButton.setVisibility(View.VISIBLE);
        } else if (status.equals("-1")) {//已撤销
            mCancleButtonStr = "重新编辑";
            String userId = BusinessUtil.getUserId(getContext());
            // A matching user id hides both controls for a revoked application; anyone else gets
            // the re-edit button.
            if (userId.equals(approvalCode)) {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.GONE);
            } else {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("1")) {//审批中
            mCancleButtonStr = "撤销申请";
            // The approver block is shown only when the logged-in user id equals the application's
            // approval code, for example user "A1" with approval code "A1".
            String userId = BusinessUtil.getUserId(getContext());
            if (userId.equals(approvalCode)) {//审批人看到审批按钮
                detailInclude.setVisibility(View.VISIBLE);
                mCancleButton.setVisibility(View.GONE);
            } else {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.VISIBLE);
            }
        } else {//审批通过
            mCancleButtonStr = "审批通过";
            detailInclude.setVisibility(View.GONE);
            mCancleButton.setVisibility(View.GONE);
        }
        mCancleButton.setText(mCancleButtonStr);
        // The listener reads the status captured from this call, and a new listener replaces the
        // old one each time data is loaded.
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejected or revoked applications open StorageOutActivity with the whole mData
                // for editing. In the other statuses the button is visible only for status "1" and
                // a non-approver, so this branch sends a revoke with code "-1" and an empty
                // reason.
                if (status.equals("-2") || status.equals("-1")) {
                    Intent intent = new Intent(getContext(), StorageOutActivity.class);
                    intent.putExtra("intent_stroage_search_data", mData);
                    startActivity(intent);
                } else {
                    mPresenter.outgarageApproval(mStorageOutNo, "-1", "");
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        mViewRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewRecycler.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with an empty list, so the empty layout shows until onSuccess
        // supplies the approval log.
        mAdapter = new ApproveProgressAdpter(getContext(), new ArrayList<>());
        mAdapter.bindToRecyclerView(mViewRecycler);
        mAdapter.openLoadAnimation(); // 打开内置的任意一种加载动画
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_result_show:
                // Both the null check and the size check are needed, because an empty list would
                // open a viewer with nothing to show.
                if ((mSourceUrlList != null) && (mSourceUrlList.size() > 0)) {
                    Intent intent = new Intent(getContext(), ChooseImageActivity.class);
                    intent.putExtra("choose_key", mSourceUrlList);
                    intent.putExtra("choose_type", "choose_type_read");
                    startActivity(intent);
                }
                break;
            case R.id.button_pass:
                showPassDialog();
                break;
            case R.id.button_unpass:
                showUnPaddDialog();
                break;
        }
    }

    @Override
    public void onSuccess(StorageOutDetail detail) {
        hideLoading();
        // mData is kept so the edit intent in setButtomStatus can pass the full record.
        mData = detail.getData();
        setDate(mData);
        // The approval log is read from the same data object just shown, so the details and the
        // log stay consistent.
        mAdapter.setNewData(detail.getData().getAlCarOutApprovalLogList());
    }

    @Override
    public void onSuccessApproval(BaseBean baseBean, int position) {
        hideLoading();
        // Returning RESULT_OK tells the calling screen that the application changed before this
        // screen closes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void showUnPaddDialog() {
        DialogStorageInDetailPass mDialogStorageInDetailPass = new DialogStorageInDetailPass(getContext());
        // The text entered in the reject dialog becomes the reason sent with status code "-2".
        mDialogStorageInDetailPass.init(getContext(), true, "拒绝原因", new DialogStorageInDetailPass.DialogListener() {
            @Override
            public void okClick(String message) {
                mPresenter.outgarageApproval(mStorageOutNo, "-2", message);
            }
        });
        mDialogStorageInDetailPass.show();
    }

    private void showPassDialog() {
        DialogStorageInDetailPass mDialogStorageInDetailPass = new DialogStorageInDetailPass(getContext());
        mDialogStorageInDetailPass.init(getContext(), false, "是否同意"
                , new DialogStorageInDetailPass.DialogListener() {
                    @Override
                    public void okClick(String message) {
                        // Approval sends status code "2" with whatever message the dialog returns,
                        // using the number cached by setDate.
                        mPresenter.outgarageApproval(mStorageOutNo, "2", message);
                    }
                });
        mDialogStorageInDetailPass.show();
    }

    @Override
    public void onFailure(String message) {
        // The loading indicator is hidden here as well, so a failed request does not leave it
        // spinning.
        hideLoading();
        Toasty.info(getContext(), message);
    }
}
