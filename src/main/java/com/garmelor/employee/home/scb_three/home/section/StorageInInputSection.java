/*
 * Drives a form for putting a car into storage. It prefills the form from either a detail record
 * or a search record passed in the launching intent, collects six groups of photo/video selections
 * through a chooser screen, checks every field, and hands a filled StorageinputBean to the
 * presenter. initViews binds the views and then calls setDate. onClick starts the chooser with a
 * request code, and onActivityResult uses that code to write the result back into the matching
 * list. The six lists and the two radio strings are the state shared by prefill, chooser results
 * and submit. The presenter reports back through onSuccess, onFail and setChooseAddressText.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.StorageInInputPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChooseImageActivity;
import com.garmelor.employee.home.scb_three.home.ui.StorageInOutHistoryActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageInView;
import com.garmelor.model.home.storageInOut.StorageInDetailBean;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;
import com.garmelor.model.home.storageInOut.StorageinputBean;
import com.garmelor.model.util.ListUtil;
import com.garmelor.model.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as both the view callback for the presenter and the one click listener for every clickable
 * row and label on the form.
 */
public class StorageInInputSection extends BaseSection<StorageInInputPresenter> implements StorageInView, View.OnClickListener {
    /**
     * Each request code pairs one photo category in onClick with the branch in onActivityResult
     * that stores the returned list, so the six values must stay distinct.
     */
    static final int INTENT_MUPLOADSOMETHING = 10001;
    static final int INTENT_MUPLOADCARNOLIST = 10002;
    static final int INTENT_MUPLOADADDRESSNOLIST = 10003;
    static final int INTENT_MUPLOADPASSKEYLIST = 10004;
    static final int INTENT_MUPLOADUPLOADDATELIST = 10005;
    static final int INTENT_MUPLOADMEMBERLIST = 10006;
    /**
     * The lists start empty rather than null, so a first chooser launch and the submit checks see
     * an empty selection. setImageDate and onActivityResult replace these references instead of
     * adding to them.
     */
    ArrayList<String> mUploadSomethingList = new ArrayList<>();
    ArrayList<String> mUploadCarNoList = new ArrayList<>();
    ArrayList<String> mUploadAddressNoList = new ArrayList<>();
    ArrayList<String> mUploadPassKeyList = new ArrayList<>();
    ArrayList<String> mUploadUploadDateList = new ArrayList<>();
    ArrayList<String> mUploadMemberList = new ArrayList<>();
    /**
     * Holds the text of the selected paper radio button. submit maps "有" to "1" and any other text
     * to "-1", so the default "无" yields "-1".
     */
    String mPaperRadioString = "无";
    String mKeyRadioString = "无";
    private RadioGroup mGroupPaperRadio;
    private RadioButton mButtonPaperYesRadio;
    private RadioButton mButtonPaperNoRadio;
    private RadioGroup mGroupKeyRadio;
    private RadioButton mButtonKeyYesRadio;
    private RadioButton mButtonKeyNoRadio;
    /**
     * These four values come only from the intent record in setDate and cannot be edited on
     * screen. They go unchanged into the submitted bean and stay null if the extra is neither
     * record type.
     */
    private String mMemberName;
    private String mCertNo;
    private String mLoanNo;
    private String mApproveLimitAmt;
    private TextView mUsernameTv;
    private TextView mCardNumTv;
    private EditText mCarNoEv;
    private EditText mParkNoEv;
    private TextView mChooseAddressTv;
    private EditText mMarkEv;
    private TextView mUploadSomethingTv;
    private TextView mUploadCarNoTv;
    private TextView mUploadAddNoTv;
    private TextView mUploadPassKeyTv;
    private TextView mUploadDateTv;
    private TextView mUploadMemberTv;
    private Button mUploadSubmitTv;

    public StorageInInputSection(Object rootView) {
        super(rootView);
    }

    @Override
    public StorageInInputPresenter onCreatePresenter() {
        return new StorageInInputPresenter(this);
    }

    @Override
    protected void initViews() {
        // The extra is read first but only applied at the end of this method, once every view it
        // writes into has been bound.
        Serializable serializable=getIntent().getSerializableExtra("intent_stroage_search_data");
        mUsernameTv = findView(R.id.tv_username);
        mCardNumTv = findView(R.id.tv_card_num);
        mCarNoEv = findView(R.id.ev_car_no);
        mParkNoEv = findView(R.id.ev_park_no);
        mChooseAddressTv = findView(R.id.tv_choose_address);
        mButtonPaperYesRadio = ((RadioButton) findView(R.id.radio_button_paper_yes));
        mButtonPaperNoRadio = ((RadioButton) findView(R.id.radio_button_paper_no));
        mGroupPaperRadio = ((RadioGroup) findView(R.id.radio_group_paper));
        mButtonKeyYesRadio = ((RadioButton) findView(R.id.radio_button_key_yes));
        mButtonKeyNoRadio = ((RadioButton) findView(R.id.radio_button_key_no));
        mGroupKeyRadio = ((RadioGroup) findView(R.id.radio_group_key));
        mMarkEv = findView(R.id.ev_mark);
        mUploadSomethingTv = findView(R.id.tv_upload_something);
        mUploadCarNoTv = findView(R.id.tv_upload_car_no);
        mUploadAddNoTv = findView(R.id.tv_upload_add_no);
        mUploadPassKeyTv = findView(R.id.tv_upload_pass_key);
        mUploadDateTv = findView(R.id.tv_upload_date);
        mUploadMemberTv = findView(R.id.tv_upload_member);
        mUploadSubmitTv = findView(R.id.tv_upload_submit);

        // The surrounding rows get the click listener here and their inner labels get it in
        // initEvents; onClick handles each row id and its label id in the same branch.
        findView(R.id.rel_upload_something).setOnClickListener(this);
        findView(R.id.rel_upload_car_no).setOnClickListener(this);
        findView(R.id.rel_upload_add_no).setOnClickListener(this);
        findView(R.id.rel_upload_pass_key).setOnClickListener(this);
        findView(R.id.rel_upload_date).setOnClickListener(this);
        findView(R.id.rel_upload_member).setOnClickListener(this);
        ((TextView) findView(R.id.title_ev_car_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_in_car_no)));
        ((TextView) findView(R.id.title_ev_park_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_car_park_no)));
        ((TextView) findView(R.id.title_choose_address)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_car_park_address)));
        ((TextView) findView(R.id.title_radio_group_paper)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_pass_card)));
        ((TextView) findView(R.id.title_radio_group_key)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_key_title)));
        ((TextView) findView(R.id.title_ev_mark)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_other)));
        ((TextView) findView(R.id.title_upload_something)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_photo_something)));
        ((TextView) findView(R.id.title_upload_car_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_photo_car_no)));
        ((TextView) findView(R.id.title_upload_add_no)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_address)));
        ((TextView) findView(R.id.title_upload_pass_key)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_pass_key)));
        ((TextView) findView(R.id.title_upload_date)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_in_date)));
        ((TextView) findView(R.id.title_upload_member)).setText(TextUtil.suffixStar(getContext().getString(R.string.storage_upload_member)));
        // Must run after all findView calls, because setDate writes straight into the bound
        // fields, radios and labels.
        setDate(serializable);
    }

    /**
     * A detail record also fills the editable fields, the radios and the image lists. A search
     * record fills only the identity and loan fields. For any other value both header texts are
     * set from null fields.
     */
    private void setDate(Serializable serializable) {
        if (serializable instanceof StorageInDetailBean.Data) {
            StorageInDetailBean.Data data = (StorageInDetailBean.Data) serializable;
            mMemberName = data.getCustomerName();
            mCertNo = data.getCertNo();
            mLoanNo = data.getLoanNo();
            mApproveLimitAmt = data.getLoanAmt();
            mCarNoEv.setText(data.getCarPlateNo());
            mParkNoEv.setText(data.getCarVinNo());
            mChooseAddressTv.setText(data.getStorageName());
            // Flag "1" checks the yes button and "-1" checks the no button. Any other value, null
            // included, leaves the group unchecked, so checkRadioGroupPaper will demand a choice
            // at submit.
            if (data.getDrivingLicenseFlag() != null && "1".equals(data.getDrivingLicenseFlag())) {
                // The string is assigned directly beside the check() call so it matches the
                // prefilled radio without depending on the change listener.
                mGroupPaperRadio.check(mButtonPaperYesRadio.getId());
                mPaperRadioString = "有";
            } else if (data.getDrivingLicenseFlag() != null && "-1".equals(data.getDrivingLicenseFlag())) {
                mGroupPaperRadio.check(mButtonPaperNoRadio.getId());
                mPaperRadioString = "无";
            }
            if (data.getCarKeyFlag() != null && "1".equals(data.getCarKeyFlag())) {
                mGroupKeyRadio.check(mButtonKeyYesRadio.getId());
                mKeyRadioString = "有";
            } else if (data.getCarKeyFlag() != null && "-1".equals(data.getCarKeyFlag())) {
                mGroupKeyRadio.check(mButtonKeyNoRadio.getId());
                mKeyRadioString = "无";
            }
            mMarkEv.setText(data.getCarOtherGoods());
            // The detail record's media lists replace the empty defaults, so the chooser and
            // submit both work from the stored selections.
            setImageDate(data.getSources());
        } else if (serializable instanceof StorageInSearchBean.Data) {
            StorageInSearchBean.Data data = (StorageInSearchBean.Data) serializable;
            mMemberName = data.getMemberName();
            mCertNo = data.getCertNo();
            mLoanNo = data.getLoanNo();
            mApproveLimitAmt = data.getApproveLimitAmt();
        }
        // Runs for both record types and shows the name and certificate number that submit will
        // send.
        mUsernameTv.setText(mMemberName);
        mCardNumTv.setText(mCertNo);

    }

    /**
     * The source lists are assigned directly, not copied, so these same objects are handed to the
     * chooser and to the submitted UrlsBean. Each label is then set from its list's size.
     */
    private void setImageDate(StorageInDetailBean.Data.SourcesBean sources) {
        mUploadSomethingList = sources.getPLATEITEM();
        mUploadCarNoList = sources.getPLATENO();
        mUploadAddressNoList = sources.getVIN();
        mUploadPassKeyList = sources.getKEYANDCARD();
        mUploadUploadDateList = sources.getINSTORETIME();
        mUploadMemberList = sources.getINSTOREPERANDCAR();
        setListAndText(mUploadSomethingList, mUploadSomethingTv);
        setListAndText(mUploadCarNoList, mUploadCarNoTv);
        setListAndText(mUploadAddressNoList, mUploadAddNoTv);
        setListAndText(mUploadPassKeyList, mUploadPassKeyTv);
        setListAndText(mUploadUploadDateList, mUploadDateTv);
        setListAndText(mUploadMemberList, mUploadMemberTv);
    }

    @Override
    protected void initEvents() {
        // Stores the checked button's own text, so the flag submit derives depends on the yes
        // button's label being exactly "有". A toast echoes the choice.
        mGroupPaperRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button inside this group.
                RadioButton radioButton = radioGroup.findViewById(i);
                String radioButtonText = radioButton.getText().toString();
                Toasty.info(getContext(), radioButtonText);
                mPaperRadioString = radioButtonText;
            }
        });
        // Same handling as the paper group, for the key radio and mKeyRadioString.
        mGroupKeyRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                String radioButtonText = radioButton.getText().toString();
                Toasty.info(getContext(), radioButtonText);
                mKeyRadioString = radioButtonText;
            }
        });
        // The address label opens address selection, and the submit button triggers validation and
        // sending; all go through onClick.
        mChooseAddressTv.setOnClickListener(this);
        mUploadSomethingTv.setOnClickListener(this);
        mUploadSubmitTv.setOnClickListener(this);
        mUploadCarNoTv.setOnClickListener(this);
        mUploadAddNoTv.setOnClickListener(this);
        mUploadPassKeyTv.setOnClickListener(this);
        mUploadDateTv.setOnClickListener(this);
        mUploadMemberTv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled chooser, leave every list and label as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INTENT_MUPLOADSOMETHING:
                    // The returned list replaces the old reference as a whole, so a selection made
                    // in the chooser becomes the complete set for that category.
                    mUploadSomethingList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadSomethingList, mUploadSomethingTv);
                    break;
                case INTENT_MUPLOADCARNOLIST:
                    mUploadCarNoList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadCarNoList, mUploadCarNoTv);
                    break;
                case INTENT_MUPLOADADDRESSNOLIST:
                    mUploadAddressNoList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadAddressNoList, mUploadAddNoTv);
                    break;
                case INTENT_MUPLOADPASSKEYLIST:
                    mUploadPassKeyList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadPassKeyList, mUploadPassKeyTv);
                    break;
                case INTENT_MUPLOADUPLOADDATELIST:
                    mUploadUploadDateList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadUploadDateList, mUploadDateTv);
                    break;
                case INTENT_MUPLOADMEMBERLIST:
                    mUploadMemberList = data.getStringArrayListExtra("choose_result_key");
                    setListAndText(mUploadMemberList, mUploadMemberTv);
                    break;
            }
        }
    }

    /**
     * Sets a label from a list's size: a list of two entries shows "已上传", while a null or empty
     * list shows "未上传".
     */
    private void setListAndText(ArrayList<String> list, TextView textView) {
        if (list != null && list.size() > 0) {
            textView.setText("已上传");
        } else {
            textView.setText("未上传");
        }
    }

    @Override
    public void onClick(View v) {
        // Each category has a row id and a label id that fall through to one shared branch,
        // launching the chooser with that category's request code.
        switch (v.getId()) {
            case R.id.rel_upload_something:
            case R.id.tv_upload_something:
                Intent intentPlateitem = new Intent(getContext(), ChooseImageActivity.class);
                // The current list is passed under "choose_key", and the result is read back under
                // "choose_result_key" in onActivityResult.
                intentPlateitem.putStringArrayListExtra("choose_key", mUploadSomethingList);
                startActivityForResult(intentPlateitem, INTENT_MUPLOADSOMETHING);
                break;
            case R.id.rel_upload_car_no:
            case R.id.tv_upload_car_no:
                Intent intentPlateno = new Intent(getContext(), ChooseImageActivity.class);
                intentPlateno.putStringArrayListExtra("choose_key", mUploadCarNoList);
                startActivityForResult(intentPlateno, INTENT_MUPLOADCARNOLIST);
                break;
            case R.id.rel_upload_add_no:
            case R.id.tv_upload_add_no:
                Intent intentVin = new Intent(getContext(), ChooseImageActivity.class);
                intentVin.putStringArrayListExtra("choose_key", mUploadAddressNoList);
                startActivityForResult(intentVin, INTENT_MUPLOADADDRESSNOLIST);
                break;
            case R.id.rel_upload_pass_key:
            case R.id.tv_upload_pass_key:
                Intent intentKeyandcard = new Intent(getContext(), ChooseImageActivity.class);
                intentKeyandcard.putStringArrayListExtra("choose_key", mUploadPassKeyList);
                startActivityForResult(intentKeyandcard, INTENT_MUPLOADPASSKEYLIST);
                break;
            case R.id.rel_upload_date:
            case R.id.tv_upload_date:
                Intent intentIntorageTime = new Intent(getContext(), ChooseImageActivity.class);
                intentIntorageTime.putStringArrayListExtra("choose_key", mUploadUploadDateList);
                startActivityForResult(intentIntorageTime, INTENT_MUPLOADUPLOADDATELIST);
                break;
            case R.id.rel_upload_member:
            case R.id.tv_upload_member:
                Intent intentPerandcar = new Intent(getContext(), ChooseImageActivity.class);
                intentPerandcar.putStringArrayListExtra("choose_key", mUploadMemberList);
                startActivityForResult(intentPerandcar, INTENT_MUPLOADMEMBERLIST);
                break;
            case R.id.tv_choose_address:
                // Address selection is handled by the presenter, which delivers the chosen text
                // through setChooseAddressText.
                mPresenter.requestChooseAarage();
                break;
            case R.id.tv_upload_submit:
                submit();
                break;
        }
    }


    /**
     * Passes only when one of the two paper buttons is checked. With nothing checked the group
     * reports -1, so a prompt is toasted and false is returned.
     */
    private boolean checkRadioGroupPaper() {
        int radioButtonId = mGroupPaperRadio.getCheckedRadioButtonId();
        if (radioButtonId != R.id.radio_button_paper_yes && radioButtonId != R.id.radio_button_paper_no) {
            Toasty.info(getContext(), "是否有行驶证");
            return false;
        }
        return true;
    }

    /**
     * Same rule as the paper check, applied to the key group.
     */
    private boolean checkRadioGroupKey() {
        int radioButtonId = mGroupKeyRadio.getCheckedRadioButtonId();
        if (radioButtonId != R.id.radio_button_key_yes && radioButtonId != R.id.radio_button_key_no) {
            Toasty.info(getContext(), "是否有车钥匙");
            return false;
        }
        return true;
    }

    private void submit() {
        // The && chain short-circuits in on-screen order, so only the first failing check shows
        // its prompt. For example, with the plate and VIN filled and an address chosen but no
        // paper radio, checkRadioGroupPaper toasts and no later field or list is checked.
        if (TextUtil.check(mCarNoEv, getContext().getString(R.string.storage_car_no))
                && TextUtil.check(mParkNoEv, getContext().getString(R.string.storage_input_car_park_no))
                && TextUtil.check(mChooseAddressTv, getContext().getString(R.string.storage_choose_car_park_address))
                && checkRadioGroupPaper()
                && checkRadioGroupKey()
                && TextUtil.check(mMarkEv, getContext().getString(R.string.storage_input_other))
                && ListUtil.checkList(mUploadSomethingList, "选择车辆物品照片/视频")
                && ListUtil.checkList(mUploadCarNoList, "选择车牌照片/视频")
                && ListUtil.checkList(mUploadAddressNoList, "选择车架照片/视频")
                && ListUtil.checkList(mUploadPassKeyList, "选择车钥匙及行驶证照片/视频")
                && ListUtil.checkList(mUploadUploadDateList, "选择入库车辆、入库当日百度时间同框照片/视频")
                && ListUtil.checkList(mUploadMemberList, "选择入库人、入库车辆同框照片/视频")) {
            // The bean is built only after every field, both radios and all six lists have passed.
            StorageinputBean storageinputBean = new StorageinputBean();
            storageinputBean.setCustomerName(mMemberName);
            storageinputBean.setCertNo(mCertNo);
            // Editable fields are trimmed before sending, while the name, certificate and loan
            // values come unchanged from the intent record.
            storageinputBean.setCarPlateNo(mCarNoEv.getText().toString().trim());
            storageinputBean.setCarVinNo(mParkNoEv.getText().toString().trim());
            storageinputBean.setLoanNo(mLoanNo);
            storageinputBean.setLoanAmt(mApproveLimitAmt);
            // A checked yes button gives "有" and so "1". A checked no button, or the untouched
            // default "无", gives "-1".
            storageinputBean.setDrivingLicenseFlag(mPaperRadioString.equals("有") ? "1" : "-1");
            storageinputBean.setCarKeyFlag(mKeyRadioString.equals("有") ? "1" : "-1");
            storageinputBean.setCarOtherGoods(mMarkEv.getText().toString().trim());
            // The URL bean carries the six lists under the same category names that setImageDate
            // reads, so prefilled media is sent back as is unless a chooser result replaced it.
            StorageinputBean.UrlsBean urlsBean = new StorageinputBean.UrlsBean();
            urlsBean.setPLATEITEM(mUploadSomethingList);
            urlsBean.setPLATENO(mUploadCarNoList);
            urlsBean.setVIN(mUploadAddressNoList);
            urlsBean.setKEYANDCARD(mUploadPassKeyList);
            urlsBean.setINSTORETIME(mUploadUploadDateList);
            urlsBean.setINSTOREPERANDCAR(mUploadMemberList);
            storageinputBean.setUrls(urlsBean);
            // The presenter sends the request and answers through onSuccess or onFail, both of
            // which hide the loading indicator.
            mPresenter.requestDate(storageinputBean);
        }
    }

    @Override
    public void onSuccess() {
        // The loading indicator is hidden before the success dialog appears.
        hideLoading();
        showDialog();
    }

    @Override
    public void onFail(String error) {
        hideLoading();
        // The presenter's error text is shown as is, and the form keeps its values for another
        // attempt.
        Toasty.info(getContext(), error);
    }

    @Override
    public void setChooseAddressText(String addRess) {
        // This text is what TextUtil.check validates for the address at submit time.
        mChooseAddressTv.setText(addRess);
    }


    /**
     * Only the positive button navigates, opening the history screen with the two string arguments
     * shown.
     */
    private void showDialog() {
        new AlertDialog.Builder(getContext()).setMessage("申请提交成功")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        StorageInOutHistoryActivity.startStorageInOutHistoryActivity(getContext(), "1", "3");
                    }
                }).create().show();
    }
}
