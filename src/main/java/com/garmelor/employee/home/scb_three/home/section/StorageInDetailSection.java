/*
 * Shows one storage-in request and lets the current user act on it. initEvents reads the request
 * number from the launching intent and asks the presenter for the record. onSuccess fills the text
 * rows, keeps six image URL lists for the tappable rows, and calls setButtonStatus to decide which
 * action controls appear. Approve, reject and withdraw each open a DialogStorageInDetailPass whose
 * confirmed comment goes to presenter.carApproval with a target status code. onSuccessApproval
 * then closes the screen with RESULT_OK.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.StorageInDetailPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChooseImageActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageInInputActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageInDetailView;
import com.garmelor.employee.home.scb_three.weight.dialog.DialogStorageInDetailPass;
import com.garmelor.model.home.storageInOut.StorageInDetailBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.ArrayList;

public class StorageInDetailSection extends BaseSection<StorageInDetailPresenter> implements StorageInDetailView, View.OnClickListener {


    /**
     * Record from the last successful load. It is set in onSuccess before setButtonStatus attaches
     * the edit action, which passes it whole to StorageInInputActivity.
     */
    StorageInDetailBean.Data mData;

    /**
     * Each row opens a read-only image viewer for the URL list of the same name declared below.
     */
    private RelativeLayout mRelPlateitem, mRelPlateno, mRelVin, mRelKeyandcard,
            mRelInstoretime, mRelInstoreperandcar;

    private Button mPassButton, mUnpassButton;

    private TextView mStatusTv, mApprovalPositionTv, mApprovalTimeTv, mApprovalNameTv, mApprovalMarkTv,
            mAddTimeTv, mAddNameTv, mAddOrderNoTv, mCustomerNameTv, mTvCustomerCardNoTv,
            mCarNoTv,
            mCarAddressNoTv,
            mCarKeyTv,
            mCarPassTv,
            mCarMarkTv,
            mCarAddressTv;

    private String mApproveLimitAmt;

    private String mLoanNo;
    private String mCertNo;
    private String mCumtomerName;
    /**
     * Request number taken from the intent in initEvents. It keys both the detail request and
     * every carApproval call.
     */
    private String mStorageInNo;

    private Button mCancleButton;
    /**
     * Action block that setButtonStatus shows only for status "1" when the signed-in user is the
     * approval user; it is hidden in every other case.
     */
    private View detailInclude;
    /**
     * URL lists copied from the record's sources in onSuccess. They stay null until then, so the
     * null check in onClick makes taps on the rows do nothing before data arrives.
     */
    private ArrayList<String> VIN;
    private ArrayList<String> PLATENO;
    private ArrayList<String> PLATEITEM;
    private ArrayList<String> KEYANDCARD;
    private ArrayList<String> INSTORETIME;
    private ArrayList<String> INSTOREPERANDCAR;

    public StorageInDetailSection(Object rootView) {
        super(rootView);

    }

    @Override
    public StorageInDetailPresenter onCreatePresenter() {
        return new StorageInDetailPresenter(this);
    }

    @Override
    protected void initViews() {

        mStatusTv = findView(R.id.tv_status);
        mApprovalPositionTv = findView(R.id.tv_approval_position);
        mApprovalTimeTv = findView(R.id.tv_approval_time);
        mApprovalNameTv = findView(R.id.tv_approval_name);
        mApprovalMarkTv = findView(R.id.tv_approval_mark);
        mAddTimeTv = findView(R.id.tv_add_time);
        mAddNameTv = findView(R.id.tv_add_name);
        mAddOrderNoTv = findView(R.id.tv_add_order_no);
        mCustomerNameTv = findView(R.id.tv_customer_name);
        mTvCustomerCardNoTv = findView(R.id.tv_tv_customer_card_no);
        mCarNoTv = findView(R.id.tv_car_no);
        mCarAddressNoTv = findView(R.id.tv_car_address_no);
        mCarKeyTv = findView(R.id.tv_car_key);
        mCarPassTv = findView(R.id.tv_car_pass);
        mCarMarkTv = findView(R.id.tv_car_mark);
        mCarAddressTv = findView(R.id.tv_car_address);

        mRelPlateitem = findView(R.id.plateitem_rel);
        mRelPlateitem.setOnClickListener(this);
        mRelPlateno = findView(R.id.plateno_rel);
        mRelPlateno.setOnClickListener(this);
        mRelVin = findView(R.id.vin_rel);
        mRelVin.setOnClickListener(this);
        mRelKeyandcard = findView(R.id.keyandcard_rel);
        mRelKeyandcard.setOnClickListener(this);
        mRelInstoretime = findView(R.id.instoretime_rel);
        mRelInstoretime.setOnClickListener(this);
        mRelInstoreperandcar = findView(R.id.instoreperandcar_rel);
        mRelInstoreperandcar.setOnClickListener(this);

        detailInclude = findView(R.id.detail_include);
        mPassButton = findView(R.id.button_pass);
        mPassButton.setOnClickListener(this);
        mUnpassButton = findView(R.id.button_unpass);
        mUnpassButton.setOnClickListener(this);
        mCancleButton = findView(R.id.button_cancle);

    }

    @Override
    protected void initEvents() {

        // The matching hideLoading calls are in onSuccess and onFailure.
        showLoading();
        Intent intent = getIntent();
        // The history list section puts the storage-in number under this same key when it opens
        // the detail screen.
        mStorageInNo = intent.getStringExtra("istorageInNo");
        mPresenter.requestDate(mStorageInNo);

    }

    @Override
    public void onSuccess(StorageInDetailBean bean) {

        hideLoading();

        mData = bean.getData();
        StorageInDetailBean.Data.SourcesBean sourcesBean = mData.getSources();
        // These references are kept for onClick, which hands each list to the image viewer only if
        // it is non-null and non-empty.
        PLATEITEM = sourcesBean.getPLATEITEM();
        PLATENO = sourcesBean.getPLATENO();
        VIN = sourcesBean.getVIN();
        KEYANDCARD = sourcesBean.getKEYANDCARD();
        INSTORETIME = sourcesBean.getINSTORETIME();
        INSTOREPERANDCAR = sourcesBean.getINSTOREPERANDCAR();

        mCumtomerName = mData.getCustomerName();
        mCertNo = mData.getCertNo();
        mLoanNo = mData.getLoanNo();
        mApproveLimitAmt = mData.getLoanAmt();

        // getApprovalStatus turns the raw code into a label, and an unrecognised code leaves the
        // status text empty.
        mStatusTv.setText(getApprovalStatus(mData.getApprovalStatus()));

        // Each row fills a string resource pattern with one record field through String.format, so
        // label wording lives in resources while the value comes from the record.
        mApprovalPositionTv.setText(String.format(getContext().getString(R.string.string_approval_position), mData.getApproveRoleName()));
        mApprovalTimeTv.setText(String.format(getContext().getString(R.string.string_approvaltime), mData.getApprovalTime()));
        mAddTimeTv.setText(String.format(getContext().getString(R.string.string_applytime), mData.getApplyTime()));
        mCarNoTv.setText(String.format(getContext().getString(R.string.string_carplateno), mData.getCarPlateNo()));
        mCustomerNameTv.setText(String.format(getContext().getString(R.string.string_customername), mCumtomerName));
        mTvCustomerCardNoTv.setText(String.format(getContext().getString(R.string.string_certno), mCertNo));
        mCarAddressNoTv.setText(String.format(getContext().getString(R.string.string_carvinno), mData.getCarVinNo()));
        mCarAddressTv.setText(String.format(getContext().getString(R.string.string_storagename), mData.getStorageAddress()));
        // Only a flag of exactly "1" picks the first of the two fixed labels. Any other value, for
        // example "0", picks the second; the key flag on the next line works the same way.
        mCarPassTv.setText(String.format(getContext().getString(R.string.string_drivinglicenseflag), mData.getDrivingLicenseFlag().equals("1")?"有":"无"));
        mCarKeyTv.setText(String.format(getContext().getString(R.string.string_carkeyflag), mData.getCarKeyFlag().equals("1")?"有":"无"));
        mCarMarkTv.setText(String.format(getContext().getString(R.string.string_carothergoods), mData.getCarOtherGoods()));
        mAddNameTv.setText(String.format(getContext().getString(R.string.string_applyusername), mData.getApplyUserName()));

        mApprovalNameTv.setText(String.format(getContext().getString(R.string.string_approvalusername), mData.getApprovalUserName()));
        mApprovalMarkTv.setText(String.format(getContext().getString(R.string.string_approvalopinion), mData.getApprovalOpinion()));
        mAddOrderNoTv.setText(String.format(getContext().getString(R.string.string_storageinno), mData.getStorageInNo()));

        // Passes the raw status together with the approval user's code, so what the buttons show
        // depends on who is viewing as well as on the status.
        setButtonStatus(mData.getApprovalStatus(), mData.getApprovalUserCode());

    }

    /**
     * Chooses whether detailInclude and the single multipurpose button are visible, and sets what
     * that button says and does. For status "1", a signed-in user whose id equals code sees the
     * action block and no button. Anyone else sees the button, and tapping it opens the withdraw
     * dialog. For "-2" and "-1" both controls are hidden, but the button still gets the edit
     * action. Any other code, for example "2", hides both controls.
     */
    private void setButtonStatus(String status, String code) {

        String text;

        if (status.equals("-2")) {
            text = "修改并重新发起";
            detailInclude.setVisibility(View.GONE);
            mCancleButton.setVisibility(View.GONE);
        } else if (status.equals("-1")) {

            text = "重新编辑";
            if (BusinessUtil.getUserId(getContext()).equals(code)) {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.GONE);
            } else {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.GONE);
            }
        } else if (status.equals("1")) {
            text = "撤销申请";
            if (BusinessUtil.getUserId(getContext()).equals(code)) {
                detailInclude.setVisibility(View.VISIBLE);
                mCancleButton.setVisibility(View.GONE);
            } else {
                detailInclude.setVisibility(View.GONE);
                mCancleButton.setVisibility(View.VISIBLE);
            }
        } else {

            text = "审批通过";
            detailInclude.setVisibility(View.GONE);
            mCancleButton.setVisibility(View.GONE);
        }

        // Text and listener are attached for every status, including the statuses where the button
        // stays hidden.
        mCancleButton.setText(text);
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the status from this load. For "-2" or "-1" it opens the
                // input screen with the full record. Any other code opens the withdraw dialog.
                if (status.equals("-2") || status.equals("-1")) {
                    Intent intent = new Intent(getContext(), StorageInInputActivity.class);
                    intent.putExtra("intent_stroage_search_data", mData);
                    startActivity(intent);
                } else {
                    showCancleDialog();
                }
            }
        });
    }

    /**
     * Maps the four known status codes to display labels. Any other code returns an empty string.
     */
    private String getApprovalStatus(String status) {

        if (status.equals("-2")) {
            return "未通过";
        } else if (status.equals("-1")) {
            return "已撤回";
        } else if (status.equals("1")) {
            return "待审批";
        } else if (status.equals("2")) {
            return "审批通过";
        }

        return "";
    }

    @Override
    public void onFailure(String msg) {

        // Clears the spinner started in initEvents and shows the presenter's message as a toast,
        // leaving the fields and buttons unchanged.
        hideLoading();
        Toasty.info(getContext(), msg);
    }

    @Override
    public void onSuccessApproval(BaseBean bean) {

        hideLoading();
        // Reports RESULT_OK with an empty intent to a caller that started this screen for a
        // result, then closes the screen instead of reloading the record.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {

        // The pass and reject buttons open their confirmation dialogs. Each image row opens
        // ChooseImageActivity in read mode with its own URL list under "choose_key".
        switch (v.getId()) {
            case R.id.button_pass:
                showPassDialog();
                break;
            case R.id.button_unpass:
                showUnPaddDialog();
                break;

            case R.id.plateitem_rel:
                if (PLATEITEM != null && PLATEITEM.size() > 0) {
                    Intent intent1 = new Intent(getContext(), ChooseImageActivity.class);
                    intent1.putExtra("choose_key", PLATEITEM);
                    intent1.putExtra("choose_type", "choose_type_read");
                    startActivity(intent1);
                }
                break;
            case R.id.plateno_rel:
                if (PLATENO != null && PLATENO.size() > 0) {
                    Intent intent2 = new Intent(getContext(), ChooseImageActivity.class);
                    intent2.putExtra("choose_key", PLATENO);
                    intent2.putExtra("choose_type", "choose_type_read");
                    startActivity(intent2);
                }
                break;
            case R.id.vin_rel:
                if (VIN != null && VIN.size() > 0) {
                    Intent intent3 = new Intent(getContext(), ChooseImageActivity.class);
                    intent3.putExtra("choose_key", VIN);
                    intent3.putExtra("choose_type", "choose_type_read");
                    startActivity(intent3);
                }
                break;

            case R.id.keyandcard_rel:
                if (KEYANDCARD != null && KEYANDCARD.size() > 0) {
                    Intent intent5 = new Intent(getContext(), ChooseImageActivity.class);
                    intent5.putExtra("choose_key", KEYANDCARD);
                    intent5.putExtra("choose_type", "choose_type_read");
                    startActivity(intent5);
                }
                break;

            case R.id.instoretime_rel:
                if (INSTORETIME != null && INSTORETIME.size() > 0) {
                    Intent intent6 = new Intent(getContext(), ChooseImageActivity.class);
                    intent6.putExtra("choose_key", INSTORETIME);
                    intent6.putExtra("choose_type", "choose_type_read");
                    startActivity(intent6);
                }
                break;

            case R.id.instoreperandcar_rel:
                if (INSTOREPERANDCAR != null && INSTOREPERANDCAR.size() > 0) {
                    Intent intent6 = new Intent(getContext(), ChooseImageActivity.class);
                    intent6.putExtra("choose_key", INSTOREPERANDCAR);
                    intent6.putExtra("choose_type", "choose_type_read");
                    startActivity(intent6);
                }
                break;
        }
    }

    /**
     * Withdraw: the confirmed comment is sent with target status "-1", the code that
     * setButtonStatus later handles with the edit action.
     */
    private void showCancleDialog() {
        DialogStorageInDetailPass dialog = new DialogStorageInDetailPass(getContext());
        dialog.init(getContext(), false, "是否撤销", new DialogStorageInDetailPass.DialogListener() {
            @Override
            public void okClick(String comment) {
                mPresenter.carApproval(mStorageInNo, "-1", comment);
            }
        });
        dialog.show();
    }

    /**
     * Reject: this is the only dialog whose init call passes true, and its comment is sent with
     * target status "-2".
     */
    private void showUnPaddDialog() {
        DialogStorageInDetailPass dialog = new DialogStorageInDetailPass(getContext());
        dialog.init(getContext(), true, "拒绝原因", new DialogStorageInDetailPass.DialogListener() {
            @Override
            public void okClick(String comment) {
                mPresenter.carApproval(mStorageInNo, "-2", comment);
            }
        });
        dialog.show();
    }

    /**
     * Approve: the comment is sent with target status "2", and a successful reply reaches
     * onSuccessApproval, which closes the screen.
     */
    private void showPassDialog() {
        DialogStorageInDetailPass dialog = new DialogStorageInDetailPass(getContext());
        dialog.init(getContext(), false, "是否同意", new DialogStorageInDetailPass.DialogListener() {
            @Override
            public void okClick(String comment) {
                mPresenter.carApproval(mStorageInNo, "2", comment);
            }
        });
        dialog.show();
    }

}
