/*
 * Shows a loan applicant's personal details in a form, lets staff edit them, validates the form
 * and saves it before moving to the material-completion step. initViews loads the cached
 * dictionaries, the province/city/district lists and the order passed in the arguments, then
 * reshow fetches the saved member record through the presenter and fills every field. Dictionary
 * and address pickers write the chosen value or code straight into the shared memberInfo object
 * and toggle the spouse, work-unit and social-credit-code groups. submit checks only the groups
 * that are visible, copies the typed text into memberInfo and sends it. A
 * CompleteMaterialSuccEvent closes the screen.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteMaterialSuccEvent;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderCustomerInfoPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderCompleteMaterialFragment;
import com.garmelor.model.entity.MemberInfoBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.carbrand.AddrBean;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.util.AddrUtil;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.view.UpperCaseTransform;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * 完善客户信息
 */
public class LoanOrderCustomerInfoSection extends BaseSection<LoanOrderCustomerInfoPresenter> implements IController.IView, View.OnClickListener {

    private LinearLayout llEdu;
    private TextView tvEdu;
    private LinearLayout llMarry;
    private TextView tvMarry;
    private LinearLayout llHouse;
    private TextView tvHouse;
    private EditText etIncome;
    private LinearLayout llProfession;
    private TextView tvProfession;
    private LinearLayout llWorkUnit;
    private EditText etWorkUnit;
    private EditText etWorkAddr;
    private View vSocialCreditCode;
    private LinearLayout llSocialCreditCode;
    private EditText etSocialCreditCode;
    private LinearLayout llCreateTime;
    private TextView tvCreateTime;
    private LinearLayout llCensusAddr;
    private TextView tvCensusAddr;
    private EditText etDistrictAddrCensus;
    private LinearLayout llCurrAddr;
    private TextView tvCurrAddr;
    private EditText etDistrictAddr;
    private LinearLayout llSpouse;
    private EditText etSpouseName;
    private EditText etSpouseMobile;
    private EditText etSpouseId;
    private LinearLayout llSpouseAddr;
    private TextView tvSpouseAddr;
    private EditText etSpouseDistrictAddr;
    private TextView tvNext;
    /**
     * Order passed in under "order_bean"; when it is null nothing is loaded and submit sends no
     * loanNo or memberNo.
     */
    private LoanOrderEntity loanOrderEntity;
    /**
     * Product number from the arguments, forwarded unchanged to the next screen when it is not
     * empty.
     */
    private String productNo;
    /**
     * Dictionary read from the cache; its education, marital, house and work lists map stored
     * values to display names in both directions.
     */
    private EnumBean enumBean;
    /**
     * Record being edited: the loaded member data, or an empty object created on first click.
     * Pickers write codes into it and submit fills in the typed fields before sending it.
     */
    private MemberInfoBean.DataBean memberInfo;
    /**
     * Address data in three parallel levels: cityList.get(p) holds the cities of province p, and
     * districtList.get(p).get(c) holds the districts of city c in province p.
     */
    private List<AddrBean> provinceList;
    private List<List<AddrBean>> cityList;
    private List<List<List<AddrBean>>> districtList;

    public LoanOrderCustomerInfoSection(Object object) {
        super(object);
    }

    @Override
    public LoanOrderCustomerInfoPresenter onCreatePresenter() {
        return new LoanOrderCustomerInfoPresenter(this);
    }

    /**
     * Every lookup and argument read happens before reshow, because reshow's callback writes into
     * these views and reads enumBean.
     */
    @Override
    protected void initViews() {
        // Reads the dictionary from the cache under "enum"; it must already be there, since reshow
        // and every dictionary picker use enumBean.data without a null check.
        enumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        //加载省市区数据
        provinceList = AddrUtil.getProvinces();
        cityList = AddrUtil.getCities();
        districtList = AddrUtil.getDistricts();

        // These argument keys match the ones submit puts into the bundle for the next screen, so
        // the order and product number pass down the flow.
        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        productNo = getArguments().getString("productNo");

        llEdu = findView(R.id.ll_edu);
        tvEdu = findView(R.id.tv_edu);
        llMarry = findView(R.id.ll_marry);
        tvMarry = findView(R.id.tv_marry);
        llHouse = findView(R.id.ll_house);
        tvHouse = findView(R.id.tv_house);
        etIncome = findView(R.id.et_income);
        llProfession = findView(R.id.ll_profession);
        tvProfession = findView(R.id.tv_profession);
        llWorkUnit = findView(R.id.ll_work_unit);
        etWorkUnit = findView(R.id.et_work_unit);
        etWorkAddr = findView(R.id.et_work_addr);
        vSocialCreditCode = findView(R.id.v_social_credit_code);
        llSocialCreditCode = findView(R.id.ll_social_credit_code);
        etSocialCreditCode = findView(R.id.et_social_credit_code);
        llCreateTime = findView(R.id.ll_create_time);
        tvCreateTime = findView(R.id.tv_create_time);
        llCensusAddr = findView(R.id.ll_census_addr);
        tvCensusAddr = findView(R.id.tv_census_addr);
        etDistrictAddrCensus = findView(R.id.et_district_addr_census);
        llCurrAddr = findView(R.id.ll_curr_addr);
        tvCurrAddr = findView(R.id.tv_curr_addr);
        etDistrictAddr = findView(R.id.et_district_addr);
        llSpouse = findView(R.id.ll_spouse);
        etSpouseName = findView(R.id.et_spouse_name);
        etSpouseMobile = findView(R.id.et_spouse_mobile);
        etSpouseId = findView(R.id.et_spouse_id);
        llSpouseAddr = findView(R.id.ll_spouse_addr);
        tvSpouseAddr = findView(R.id.tv_spouse_addr);
        etSpouseDistrictAddr = findView(R.id.et_spouse_district_addr);
        tvNext = findView(R.id.tv_next);

        // Only the displayed text is shown upper-cased, so reshow and submit call toUpperCase
        // themselves to make the stored value match what the user sees.
        etSocialCreditCode.setTransformationMethod(new UpperCaseTransform());

        reshow();
    }

    /**
     * Loads the saved member record for the order and maps each stored value back onto the form;
     * with no order it does nothing and the form starts empty.
     */
    private void reshow() {
        if (loanOrderEntity != null) {
            showLoading();
            // Asynchronous load; hideLoading runs on both the success and failure path so the
            // loading indicator never stays up.
            mPresenter.getMemberInfo(loanOrderEntity.loanNo, new ICallBack<MemberInfoBean>() {
                @Override
                public void onSuccess(MemberInfoBean memberInfoBean) {
                    hideLoading();
                    // A null response or null data leaves memberInfo null; onClick then creates an
                    // empty one, so later picks and submit still have an object to write into.
                    if (memberInfoBean != null && memberInfoBean.data != null) {
                        memberInfo = memberInfoBean.data;
                        //教育字典
                        for (EnumBean.DataBean.EducationBean educationBean : enumBean.data.education) {
                            if (educationBean.value.equals(memberInfo.education)) {
                                tvEdu.setText(educationBean.displayName);
                                break;
                            }
                        }
                        //婚姻字典
                        List<EnumBean.DataBean.MaritalBean> maritals = enumBean.data.marital;
                        // The spouse group shows when the status equals the second marital entry's
                        // value or is empty, so a new record shows it by default. The dictionary
                        // needs at least two marital entries here.
                        if (maritals.get(1).value.equals(memberInfo.maritalStatus) || TextUtils.isEmpty(memberInfo.maritalStatus)) {
                            llSpouse.setVisibility(View.VISIBLE);
                        } else {
                            llSpouse.setVisibility(View.GONE);
                        }
                        for (EnumBean.DataBean.MaritalBean maritalBean : maritals) {
                            if (maritalBean.value.equals(memberInfo.maritalStatus)) {
                                tvMarry.setText(maritalBean.displayName);
                                break;
                            }
                        }
                        //房产字典
                        for (EnumBean.DataBean.HouseBean houseBean : enumBean.data.house) {
                            if (houseBean.value.equals(memberInfo.housingEstatesStatus)) {
                                tvHouse.setText(houseBean.displayName);
                                break;
                            }
                        }
                        //企业年收入
                        etIncome.setText(memberInfo.corpRevenue);
                        //职业类型字典
                        List<EnumBean.DataBean.WorkBean> work = enumBean.data.work;
                        // Same rule the profession picker uses: work-unit fields show for work
                        // types "2" and "3", and also when no type is stored yet.
                        if ("2".equals(memberInfo.workType) || "3".equals(memberInfo.workType) || TextUtils.isEmpty(memberInfo.workType)) {
                            llWorkUnit.setVisibility(View.VISIBLE);
                        } else {
                            llWorkUnit.setVisibility(View.GONE);
                        }
                        // Only type "3" shows the social-credit-code row together with its divider
                        // view.
                        if ("3".equals(memberInfo.workType)) {
                            vSocialCreditCode.setVisibility(View.VISIBLE);
                            llSocialCreditCode.setVisibility(View.VISIBLE);
                        } else {
                            vSocialCreditCode.setVisibility(View.GONE);
                            llSocialCreditCode.setVisibility(View.GONE);
                        }
                        for (EnumBean.DataBean.WorkBean workBean : work) {
                            if (workBean.value.equals(memberInfo.workType)) {
                                tvProfession.setText(workBean.displayName);
                                break;
                            }
                        }
                        etWorkUnit.setText(memberInfo.corpName);
                        etWorkAddr.setText(memberInfo.corpAddress);
                        // A null code becomes "", and the code is upper-cased to match what the
                        // transform displays.
                        etSocialCreditCode.setText(memberInfo.socialCreditCode == null ? "" : memberInfo.socialCreditCode.toUpperCase());
                        // Keeps only the first ten characters of the stored date, the yyyy-MM-dd
                        // part; a non-empty value shorter than ten characters would throw here.
                        if (TextUtils.isEmpty(memberInfo.regDate)) {
                            tvCreateTime.setText("");
                        } else {
                            tvCreateTime.setText(memberInfo.regDate.substring(0, 10));
                        }
                        // String.format prints a null name as "null", so that text is removed
                        // afterwards: province "A" with a null city and district gives
                        // "Anullnull", which becomes "A".
                        tvCensusAddr.setText(String.format("%s%s%s",
                                memberInfo.censusProvinceName,
                                memberInfo.censusCityName,
                                memberInfo.censusDistrictName).replaceAll("null", ""));
                        etDistrictAddrCensus.setText(memberInfo.censusRoadAddr);
                        tvCurrAddr.setText(String.format("%s%s%s",
                                memberInfo.nowProvinceName,
                                memberInfo.nowCityName,
                                memberInfo.nowDistrictName).replaceAll("null", ""));
                        etDistrictAddr.setText(memberInfo.nowRoadAddr);
                        // The contacts fields fill the spouse group, which holds the spouse's
                        // name, mobile, ID number and address.
                        etSpouseName.setText(memberInfo.contactsName);
                        etSpouseMobile.setText(memberInfo.contactsMobile);
                        etSpouseId.setText(memberInfo.contactsCertNo);
                        tvSpouseAddr.setText(String.format("%s%s%s",
                                memberInfo.contactsProvinceName,
                                memberInfo.contactsCityName,
                                memberInfo.contactsDistrictName).replaceAll("null", ""));
                        etSpouseDistrictAddr.setText(memberInfo.contactsRoadAddr);
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    Toasty.error(getContext(), msg);
                }
            });
        }
    }

    /**
     * Every picker row and the next button share the one onClick handler, which tells them apart
     * by view identity.
     */
    @Override
    protected void initEvents() {
        llEdu.setOnClickListener(this);
        llMarry.setOnClickListener(this);
        llHouse.setOnClickListener(this);
        llProfession.setOnClickListener(this);
        llCreateTime.setOnClickListener(this);
        llCensusAddr.setOnClickListener(this);
        llCurrAddr.setOnClickListener(this);
        llSpouseAddr.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // Regroups the income with commas as it is typed: existing commas are stripped,
        // TextUtil.addComma rebuilds the text and the cursor moves to its end. The disposable is
        // registered so the subscription ends with the section.
        addDisposable(RxTextView.afterTextChangeEvents(etIncome).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                String contes = etIncome.getText().toString().trim().replaceAll(",", "");
                // The reformat is skipped when the stripped text equals
                // TextUtil.touzi_ed_values22.
                if (!TextUtil.touzi_ed_values22.equals(contes)) {
                    etIncome.setText(TextUtil.addComma(contes, etIncome));
                    etIncome.setSelection(TextUtil.addComma(contes, etIncome).length());
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the picker that opens.
        KeyboardUtil.hideKeyboard(v);
        if (memberInfo == null) {
            memberInfo = new MemberInfoBean.DataBean();
        }
        if (v == llEdu) {
            final List<EnumBean.DataBean.EducationBean> educations = enumBean.data.education;
            mPresenter.showOptionPicker(educations, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the same list passed to the picker; the display name goes
                    // to the view and the code to memberInfo.
                    tvEdu.setText(educations.get(options1).displayName);
                    memberInfo.education = educations.get(options1).value;
                }
            });
        } else if (v == llMarry) {
            final List<EnumBean.DataBean.MaritalBean> maritals = enumBean.data.marital;
            mPresenter.showOptionPicker(maritals, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvMarry.setText(maritals.get(options1).displayName);
                    memberInfo.maritalStatus = maritals.get(options1).value;
                    // The picker compares display names with the second entry, while reshow
                    // compares stored values; both treat the second marital entry as the one that
                    // needs spouse details.
                    if (maritals.get(1).displayName.equals(maritals.get(options1).displayName)) {
                        llSpouse.setVisibility(View.VISIBLE);
                    } else {
                        llSpouse.setVisibility(View.GONE);
                        // Hiding the spouse group also clears its texts and contact address
                        // fields, because submit copies the spouse edit texts into memberInfo
                        // anyway and would otherwise send stale values.
                        etSpouseName.setText("");
                        etSpouseMobile.setText("");
                        etSpouseId.setText("");
                        etSpouseDistrictAddr.setText("");
                        tvSpouseAddr.setText("");
                        memberInfo.contactsProvinceCode = "";
                        memberInfo.contactsProvinceName = "";
                        memberInfo.contactsCityCode = "";
                        memberInfo.contactsCityName = "";
                        memberInfo.contactsDistrictCode = "";
                        memberInfo.contactsDistrictName = "";
                        memberInfo.contactsRoadAddr = "";
                    }
                }
            });
        } else if (v == llHouse) {
            final List<EnumBean.DataBean.HouseBean> houses = enumBean.data.house;
            mPresenter.showOptionPicker(houses, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvHouse.setText(houses.get(options1).displayName);
                    memberInfo.housingEstatesStatus = houses.get(options1).value;
                }
            });
        } else if (v == llProfession) {
            final List<EnumBean.DataBean.WorkBean> works = enumBean.data.work;
            mPresenter.showOptionPicker(works, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvProfession.setText(works.get(options1).displayName);
                    memberInfo.workType = works.get(options1).value;
                    // Picking another type hides the work-unit group and clears the company name,
                    // address and registration date, both on screen and in memberInfo.
                    if ("2".equals(works.get(options1).value) || "3".equals(works.get(options1).value)) {
                        llWorkUnit.setVisibility(View.VISIBLE);
                    } else {
                        llWorkUnit.setVisibility(View.GONE);
                        etWorkUnit.setText("");
                        etWorkAddr.setText("");
                        tvCreateTime.setText("");
                        memberInfo.corpName = "";
                        memberInfo.corpAddress = "";
                        memberInfo.regDate = "";
                    }
                    // The social-credit code is kept only for type "3"; any other pick clears it
                    // in the view and in memberInfo.
                    if ("3".equals(works.get(options1).value)) {
                        vSocialCreditCode.setVisibility(View.VISIBLE);
                        llSocialCreditCode.setVisibility(View.VISIBLE);
                    } else {
                        vSocialCreditCode.setVisibility(View.GONE);
                        llSocialCreditCode.setVisibility(View.GONE);
                        etSocialCreditCode.setText("");
                        memberInfo.socialCreditCode = "";
                    }
                }
            });
        } else if (v == llCreateTime) {
            // Only the shown text changes here; submit later copies the yyyy-MM-dd text into
            // memberInfo.regDate.
            mPresenter.showTimePicker(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvCreateTime.setText(DateUtil.dateToSimpleString(date, "yyyy-MM-dd"));
                }
            });
        } else if (v == llCensusAddr) {
            // Each check must pass before the picker opens, and the same message is used for all
            // three lists; the current and spouse address rows below open the picker without these
            // checks.
            if (!TextUtil.check(provinceList, "地址错误,请联系客服")) {
                return;
            }
            if (!TextUtil.check(cityList, "地址错误,请联系客服")) {
                return;
            }
            if (!TextUtil.check(districtList, "地址错误,请联系客服")) {
                return;
            }
            // The three-level picker returns one index per level, and each level is read from the
            // list of its parent: city option2 of province options1, then district options3 of
            // that city.
            mPresenter.showOptionPicker(provinceList, cityList, districtList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The address is shown as province, city and district names joined without
                    // separators, while memberInfo gets both the code and the name of each level.
                    tvCensusAddr.setText(String.format("%s%s%s",
                            provinceList.get(options1).addrName,
                            cityList.get(options1).get(option2).addrName,
                            districtList.get(options1).get(option2).get(options3).addrName));
                    memberInfo.censusProvinceCode = provinceList.get(options1).addrCode;
                    memberInfo.censusProvinceName = provinceList.get(options1).addrName;
                    memberInfo.censusCityCode = cityList.get(options1).get(option2).addrCode;
                    memberInfo.censusCityName = cityList.get(options1).get(option2).addrName;
                    memberInfo.censusDistrictCode = districtList.get(options1).get(option2).get(options3).addrCode;
                    memberInfo.censusDistrictName = districtList.get(options1).get(option2).get(options3).addrName;
                }
            });
        } else if (v == llCurrAddr) {
            mPresenter.showOptionPicker(provinceList, cityList, districtList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Same lookup as the census address, written into the now* fields for the
                    // current address.
                    tvCurrAddr.setText(String.format("%s%s%s",
                            provinceList.get(options1).addrName,
                            cityList.get(options1).get(option2).addrName,
                            districtList.get(options1).get(option2).get(options3).addrName));
                    memberInfo.nowProvinceCode = provinceList.get(options1).addrCode;
                    memberInfo.nowProvinceName = provinceList.get(options1).addrName;
                    memberInfo.nowCityCode = cityList.get(options1).get(option2).addrCode;
                    memberInfo.nowCityName = cityList.get(options1).get(option2).addrName;
                    memberInfo.nowDistrictCode = districtList.get(options1).get(option2).get(options3).addrCode;
                    memberInfo.nowDistrictName = districtList.get(options1).get(option2).get(options3).addrName;
                }
            });
        } else if (v == llSpouseAddr) {
            mPresenter.showOptionPicker(provinceList, cityList, districtList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Same lookup again, written into the contacts* fields that back the spouse
                    // address.
                    tvSpouseAddr.setText(String.format("%s%s%s",
                            provinceList.get(options1).addrName,
                            cityList.get(options1).get(option2).addrName,
                            districtList.get(options1).get(option2).get(options3).addrName));
                    memberInfo.contactsProvinceCode = provinceList.get(options1).addrCode;
                    memberInfo.contactsProvinceName = provinceList.get(options1).addrName;
                    memberInfo.contactsCityCode = cityList.get(options1).get(option2).addrCode;
                    memberInfo.contactsCityName = cityList.get(options1).get(option2).addrName;
                    memberInfo.contactsDistrictCode = districtList.get(options1).get(option2).get(options3).addrCode;
                    memberInfo.contactsDistrictName = districtList.get(options1).get(option2).get(options3).addrName;
                }
            });
        } else if (v == tvNext) {
            submit();
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, using each view's hint as
     * the error text. After that it copies the typed values into memberInfo and saves.
     */
    private void submit() {
        if (!TextUtil.check(tvEdu, tvEdu.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvMarry, tvMarry.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvHouse, tvHouse.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etIncome, etIncome.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvProfession, tvProfession.getHint().toString())) {
            return;
        }
        // Whether a group is required follows its visibility, which reshow and the pickers set; a
        // hidden group is skipped entirely.
        if (llWorkUnit.getVisibility() == View.VISIBLE) {
            if (!TextUtil.check(etWorkUnit, etWorkUnit.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etWorkAddr, etWorkAddr.getHint().toString())) {
                return;
            }
            // The social-credit code is checked only inside the visible work-unit group and only
            // when its own row is shown, that is, work type "3".
            if (llSocialCreditCode.getVisibility() == View.VISIBLE) {
                if (!TextUtil.check(etSocialCreditCode, etSocialCreditCode.getHint().toString())) {
                    return;
                }
            }
            if (!TextUtil.check(tvCreateTime, tvCreateTime.getHint().toString())) {
                return;
            }
        }
        if (!TextUtil.check(tvCensusAddr, tvCensusAddr.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etDistrictAddrCensus, etDistrictAddrCensus.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvCurrAddr, tvCurrAddr.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etDistrictAddr, etDistrictAddr.getHint().toString())) {
            return;
        }
        if (llSpouse.getVisibility() == View.VISIBLE) {
            if (!TextUtil.check(etSpouseName, etSpouseName.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etSpouseMobile, etSpouseMobile.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etSpouseId, etSpouseId.getHint().toString())) {
                return;
            }
            // The spouse ID must also pass TextUtil.checkCert after the non-empty check; only this
            // failure has its own toast message here.
            if (!TextUtil.checkCert(etSpouseId.getText().toString().trim())) {
                Toasty.error(getContext(), "请输入有效的配偶身份证号码");
                return;
            }
            if (!TextUtil.check(tvSpouseAddr, tvSpouseAddr.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etSpouseDistrictAddr, etSpouseDistrictAddr.getHint().toString())) {
                return;
            }
        }
        // The displayed, comma-grouped income goes through TextUtil.parseFormat before it is
        // stored. Dictionary codes and address codes are not copied here, because the pickers or
        // the load already put them into memberInfo.
        memberInfo.corpRevenue = TextUtil.parseFormat(etIncome.getText().toString().trim());
        memberInfo.corpName = etWorkUnit.getText().toString().trim();
        memberInfo.corpAddress = etWorkAddr.getText().toString().trim();
        // Upper-cased here because the field only displays upper case; the underlying text may be
        // lower case.
        memberInfo.socialCreditCode = etSocialCreditCode.getText().toString().trim().toUpperCase();
        memberInfo.regDate = tvCreateTime.getText().toString().trim();
        memberInfo.censusRoadAddr = etDistrictAddrCensus.getText().toString().trim();
        memberInfo.nowRoadAddr = etDistrictAddr.getText().toString().trim();
        memberInfo.contactsName = etSpouseName.getText().toString().trim();
        memberInfo.contactsMobile = etSpouseMobile.getText().toString().trim();
        memberInfo.contactsCertNo = etSpouseId.getText().toString().trim();
        memberInfo.contactsRoadAddr = etSpouseDistrictAddr.getText().toString().trim();
        // Ties the record to the order's loan and member; without an order these fields keep
        // whatever the load or the defaults gave.
        if (loanOrderEntity != null) {
            memberInfo.loanNo = loanOrderEntity.loanNo;
            memberInfo.memberNo = loanOrderEntity.memberNo;
        }
        showLoading();
        // The loading indicator covers the save, and either callback hides it again.
        mPresenter.updateMemberInfo(memberInfo, new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                hideLoading();
                // Sends the same order and product number on under the same keys this screen read
                // from its own arguments.
                Bundle bundle = new Bundle();
                if (loanOrderEntity != null) {
                    bundle.putSerializable("order_bean", loanOrderEntity);
                }
                if (!TextUtils.isEmpty(productNo)) {
                    bundle.putString("productNo", productNo);
                }
                // Opens the material-completion fragment inside the generic shell activity. This
                // section stays open until the event below arrives.
                Intent intent = FragmentShellActivity.createIntent(getContext(), LoanOrderCompleteMaterialFragment.class, bundle);
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(), msg);
            }
        });
    }

    /**
     * When CompleteMaterialSuccEvent is posted on the RxBus, this screen closes as well, so going
     * back skips the finished form.
     */
    @Subscribe
    public void popFragment(CompleteMaterialSuccEvent event) {
        finish();
    }
}
