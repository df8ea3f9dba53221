/*
 * Collects an outbound storage record for one vehicle (picker name, phone, certificate number,
 * department, two yes/no radio choices, a note and six lists of chosen photos or videos) and sends
 * it through the presenter. initViews binds the views and reads the storage-out number from the
 * launching intent, and initEvents keeps the text of the latest checked radio in two string
 * fields. Each upload label opens ChooseImageActivity with its current list and its own request
 * code, and onActivityResult stores the returned list under that code and updates the label.
 * submit validates in a fixed order, builds a StorageOutinputBean and calls the presenter, whose
 * answer arrives in onSuccess or onFail.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.StorageOutInputPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChooseImageActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageOutInputView;
import com.garmelor.model.home.storageInOut.StorageOutinputBean;
import com.garmelor.model.util.ListUtil;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;

/**
 * 出库单录入
 *
 */
public class StorageOutInputSection extends BaseSection<StorageOutInputPresenter> implements View.OnClickListener, StorageOutInputView {

    /**
     * Request codes tie each upload label to its list: onClick starts the picker with one of these
     * codes and onActivityResult uses the same code to decide which list and label to update. A
     * new photo category needs a distinct code, a list, a label, a case in both switches and a
     * setter call in submit.
     */
    static final int INTENT_MUPLOADSOMETHING = 10001;//上传车辆物品照片/视频
    static final int INTENT_MUPLOADCARNOLIST = 10002;//上传车牌照片/视频
    static final int INTENT_MUPLOADADDRESSNOLIST = 10003;//上传车架照片/视频
    static final int INTENT_MUPLOADPASSKEYLIST = 10004;// 上传车钥匙及行驶证照片/视频
    static final int INTENT_MUPLOADUPLOADDATELIST = 10005;//上传入库车辆、入库当日百度时间同框照片/视频
    static final int INTENT_MUPLOADMEMBERLIST = 10006;// 上传入库人、入库车辆同框照片/视频
    private RadioButton mButtonPaperYesRadio;
    private RadioButton mButtonPaperNoRadio;
    private RadioGroup mGroupPaperRadio;
    private RadioButton mButtonKeyYesRadio;
    private RadioButton mButtonKeyNoRadio;
    private RadioGroup mGroupKeyRadio;
    private EditText mCarNoEv;//提车人姓名
    private EditText mCustomerPhoneEv;//提车人电话
    private EditText mCertNoEv;
    private EditText mPickerDetEv;


    private EditText mMarkEv;   //其他说明
    private Button mSubmit;
    /**
     * Holds the text of the checked paper radio; submit turns it into "1" only when it equals "有",
     * so this initial "无" would map to "-1".
     */
    String mPaperRadioString = "无";
    String mKeyRadioString = "无";
    /**
     * Each upload list starts empty and is replaced whole by the picker's result, never merged; it
     * becomes null if a result arrives without the "choose_result_key" extra, since
     * getStringArrayListExtra returns null for a missing key.
     */
    ArrayList<String> mUploadSomethingList = new ArrayList<>();
    private TextView mUploadSomethingTv;
    ArrayList<String> mUploadCarNoList = new ArrayList<>();
    private TextView mUploadCarNoTv;
    ArrayList<String> mUploadAddressNoList = new ArrayList<>();
    private TextView mUploadAddNoTv;
    ArrayList<String> mUploadPassKeyList = new ArrayList<>();
    private TextView mUploadPassKeyTv;
    ArrayList<String> mUploadUploadDateList = new ArrayList<>();
    private TextView mUploadDateTv;
    ArrayList<String> mUploadMemberList = new ArrayList<>();
    private TextView mUploadMemberTv;
    /**
     * Read once from the launching intent and copied unchanged into the bean; null when the
     * launcher did not put "istorageOutNo".
     */
    private String mStorageOutNo;


    public StorageOutInputSection(Object host) {
        super(host);
    }

    @Override
    public StorageOutInputPresenter onCreatePresenter() {
        // The section passes itself as the view, so the presenter's outcome comes back through
        // onSuccess or onFail below.
        return new StorageOutInputPresenter(this);
    }

    @Override
    protected void initViews() {

        // getStringExtra returns null when the extra is absent; nothing here checks it before
        // submit uses it.
        mStorageOutNo = getIntent().getStringExtra("istorageOutNo");

        mButtonPaperYesRadio = findView(R.id.radio_button_paper_yes);
        mButtonPaperNoRadio = findView(R.id.radio_button_paper_no);
        mGroupPaperRadio = findView(R.id.radio_group_paper);

        mButtonKeyYesRadio = findView(R.id.radio_button_key_yes);
        mButtonKeyNoRadio = findView(R.id.radio_button_key_no);
        mGroupKeyRadio = findView(R.id.radio_group_key);

        mCarNoEv = findView(R.id.ev_car_no);
        mMarkEv = findView(R.id.ev_mark);

        mUploadSomethingTv = findView(R.id.tv_upload_something);
        mUploadSomethingTv.setOnClickListener(this);
        mUploadCarNoTv = findView(R.id.tv_upload_car_no);
        mUploadCarNoTv.setOnClickListener(this);
        mUploadAddNoTv = findView(R.id.tv_upload_add_no);
        mUploadAddNoTv.setOnClickListener(this);
        mUploadPassKeyTv = findView(R.id.tv_upload_pass_key);
        mUploadPassKeyTv.setOnClickListener(this);
        mUploadDateTv = findView(R.id.tv_upload_date);
        mUploadDateTv.setOnClickListener(this);
        mUploadMemberTv = findView(R.id.tv_upload_member);
        mUploadMemberTv.setOnClickListener(this);
        mSubmit = findView(R.id.submit);
        mSubmit.setOnClickListener(this);
        mCustomerPhoneEv = findView(R.id.ev_customer_phone);
        mCertNoEv = findView(R.id.ev_cert_no);
        mPickerDetEv = findView(R.id.ev_picker_det);
        mSubmit = findView(R.id.submit);
        mSubmit.setOnClickListener(this);

        ((TextView) findView(R.id.title_radio_group_paper)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_pass_card)));
        ((TextView) findView(R.id.title_radio_group_key)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_key_title)));
        ((TextView) findView(R.id.title_ev_mark)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_other)));
        ((TextView) findView(R.id.title_upload_something)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_photo_something)));
        ((TextView) findView(R.id.title_upload_car_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_photo_car_no)));
        ((TextView) findView(R.id.title_upload_add_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_address)));
        ((TextView) findView(R.id.title_upload_pass_key)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_pass_key)));
        ((TextView) findView(R.id.title_upload_date)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_in_date)));
        ((TextView) findView(R.id.title_upload_member)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_member)));

    }


    @Override
    protected void initEvents() {
        // Stores the text of the newly checked button rather than its id, because submit compares
        // that text with "有" to build the licence flag.
        mGroupPaperRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radio = group.findViewById(checkedId);
                mPaperRadioString = radio.getText().toString();
                Toasty.info(getContext(), mPaperRadioString);
            }
        });
        // Same pattern for the key group; its text feeds the car key flag in submit.
        mGroupKeyRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radio = group.findViewById(checkedId);
                mKeyRadioString = radio.getText().toString();
                Toasty.info(getContext(), mKeyRadioString);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the previous list and label untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case INTENT_MUPLOADSOMETHING:  // 上传车辆物品照片/视频
                // The returned list replaces the old one; e.g. three chosen items set the label to
                // "已上传", while an empty or missing list sets "未上传". The same logic repeats for the
                // other five codes below.
                mUploadSomethingList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadSomethingList != null && mUploadSomethingList.size() > 0) {
                    mUploadSomethingTv.setText("已上传");
                } else {
                    mUploadSomethingTv.setText("未上传");
                }
                break;
            case INTENT_MUPLOADCARNOLIST:  // 上传车牌照片/视频
                mUploadCarNoList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadCarNoList != null && mUploadCarNoList.size() > 0) {
                    mUploadCarNoTv.setText("已上传");
                } else {
                    mUploadCarNoTv.setText("未上传");
                }
                break;
            case INTENT_MUPLOADADDRESSNOLIST:  // 上传车架照片/视频
                mUploadAddressNoList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadAddressNoList != null && mUploadAddressNoList.size() > 0) {
                    mUploadAddNoTv.setText("已上传");
                } else {
                    mUploadAddNoTv.setText("未上传");
                }
                break;
            case INTENT_MUPLOADPASSKEYLIST:  // 上传车钥匙及行驶证照片/视频
                mUploadPassKeyList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadPassKeyList != null && mUploadPassKeyList.size() > 0) {
                    mUploadPassKeyTv.setText("已上传");
                } else {
                    mUploadPassKeyTv.setText("未上传");
                }
                break;
            case INTENT_MUPLOADUPLOADDATELIST:  // 上传入库车辆、入库当日百度时间同框照片/视频
                mUploadUploadDateList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadUploadDateList != null && mUploadUploadDateList.size() > 0) {
                    mUploadDateTv.setText("已上传");
                } else {
                    mUploadDateTv.setText("未上传");
                }
                break;
            case INTENT_MUPLOADMEMBERLIST:  // 上传入库人、入库车辆同框照片/视频
                mUploadMemberList = data.getStringArrayListExtra("choose_result_key");
                if (mUploadMemberList != null && mUploadMemberList.size() > 0) {
                    mUploadMemberTv.setText("已上传");
                } else {
                    mUploadMemberTv.setText("未上传");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each upload case sends its current list as "choose_key", so the picker opens with the
        // earlier selection, and the answer comes back under "choose_result_key" in
        // onActivityResult.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_upload_something:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadSomethingList);
                startActivityForResult(intent, INTENT_MUPLOADSOMETHING);
                break;
            case R.id.tv_upload_car_no:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadCarNoList);
                startActivityForResult(intent, INTENT_MUPLOADCARNOLIST);
                break;
            case R.id.tv_upload_add_no:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadAddressNoList);
                startActivityForResult(intent, INTENT_MUPLOADADDRESSNOLIST);
                break;
            case R.id.tv_upload_pass_key:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadPassKeyList);
                startActivityForResult(intent, INTENT_MUPLOADPASSKEYLIST);
                break;
            case R.id.tv_upload_date:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadUploadDateList);
                startActivityForResult(intent, INTENT_MUPLOADUPLOADDATELIST);
                break;
            case R.id.tv_upload_member:
                intent = new Intent(getContext(), ChooseImageActivity.class);
                intent.putStringArrayListExtra("choose_key", mUploadMemberList);
                startActivityForResult(intent, INTENT_MUPLOADMEMBERLIST);
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;

        }
    }

    /**
     * Runs the checks in order and returns at the first one that fails, so a blank phone stops
     * submission before the radio groups or lists are looked at; the request is only built once
     * every check passes.
     */
    private void submit() {
        if (!TextUtil.check(mCarNoEv, getContext().getString(R.string.storage_car_no))) {
            return;
        }
        if (!TextUtil.check(mCustomerPhoneEv, "请输入电话号码")) {
            return;
        }
        if (!TextUtil.check(mCertNoEv, "请输入身份证")) {
            return;
        }
        if (!TextUtil.check(mPickerDetEv, "请输入部门")) {
            return;
        }
        // The radio checks come after the four text fields and before the note, so the user is
        // prompted in on-screen order.
        if (!checkRadioGroupPaper()) {
            return;
        }
        if (!checkRadioGroupKey()) {
            return;
        }
        if (!TextUtil.check(mMarkEv, getContext().getString(R.string.storage_input_other))) {
            return;
        }
        // All six lists must pass ListUtil.checkList before the bean is built; the second argument
        // is the message tied to that category.
        if (!ListUtil.checkList(mUploadSomethingList, "选择车辆物品照片/视频")) {
            return;
        }
        if (!ListUtil.checkList(mUploadCarNoList, "选择车牌照片/视频")) {
            return;
        }
        if (!ListUtil.checkList(mUploadAddressNoList, "选择车架照片/视频")) {
            return;
        }
        if (!ListUtil.checkList(mUploadPassKeyList, "选择车钥匙及行驶证照片/视频")) {
            return;
        }
        if (!ListUtil.checkList(mUploadUploadDateList, "选择入库车辆、入库当日百度时间同框照片/视频")) {
            return;
        }
        if (!ListUtil.checkList(mUploadMemberList, "选择入库人、入库车辆同框照片/视频")) {
            return;
        }
        // The bean takes trimmed nothing: text fields are copied exactly as typed via toString.
        StorageOutinputBean storageOutinputBean = new StorageOutinputBean();
        storageOutinputBean.setStorageOutNo(mStorageOutNo);
        storageOutinputBean.setCarPickerName(mCarNoEv.getText().toString());
        storageOutinputBean.setCarPickerPhone(mCustomerPhoneEv.getText().toString());
        storageOutinputBean.setCarPickerCert_no(mCertNoEv.getText().toString());
        storageOutinputBean.setCarPickerDetp(mPickerDetEv.getText().toString());
        // Only the literal text "有" yields "1"; any other text, such as the other radio's label or
        // the default "无", yields "-1". The same rule applies to the key flag on the next line.
        storageOutinputBean.setCarLicenceFlag(mPaperRadioString.equals("有") ? "1" : "-1");
        storageOutinputBean.setCarKeyFlag(mKeyRadioString.equals("有") ? "1" : "-1");
        storageOutinputBean.setOtherGoods(mMarkEv.getText().toString());
        // Each list is stored under its own category setter; the lists are handed over as they
        // are, not copied.
        StorageOutinputBean.UrlsBean urls = new StorageOutinputBean.UrlsBean();
        urls.setPLATEITEM(mUploadSomethingList);
        urls.setPLATENO(mUploadCarNoList);
        urls.setVIN(mUploadAddressNoList);
        urls.setKEYANDCARD(mUploadPassKeyList);
        urls.setINSTORETIME(mUploadUploadDateList);
        urls.setINSTOREPERANDCAR(mUploadMemberList);
        storageOutinputBean.setUrls(urls);
        // The loading indicator is shown before the presenter call and hidden in both onSuccess
        // and onFail, so every outcome must reach one of them.
        showLoading();
        mPresenter.outgarageBill(storageOutinputBean);

    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked, which matches neither id, so the
     * user is prompted and submit stops.
     */
    private boolean checkRadioGroupPaper() {
        int checkedId = mGroupPaperRadio.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_button_paper_yes || checkedId == R.id.radio_button_paper_no) {
            return true;
        }
        Toasty.info(getContext(), "是否有行驶证");
        return false;
    }
    /**
     * Same rule for the key group: one of its two buttons must be checked, otherwise a prompt is
     * shown and false is returned.
     */
    private boolean checkRadioGroupKey() {
        int checkedId = mGroupKeyRadio.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_button_key_yes || checkedId == R.id.radio_button_key_no) {
            return true;
        }
        Toasty.info(getContext(), "是否有车钥匙");
        return false;
    }

    @Override
    public void onSuccess(BaseBean data) {
        hideLoading();
        // The host is finished with RESULT_OK and an empty intent, so the screen that launched it
        // only learns that the bill was saved, not its contents.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFail(String error) {
        hideLoading();
        // The error text from the presenter is shown as is; the form stays filled so the user can
        // retry submit.
        Toasty.info(getContext(), error);
    }
}
