/*
 * Collects and submits a GPS installation dispatch for one loan order. The order from the
 * arguments fills the read-only summary and seeds a single GpsDispatchVO. The visit-time,
 * install-address and vendor pickers then write into that same object as the user chooses. submit
 * validates the form, copies the free-text fields in last and sends the object through the
 * presenter. Merchant info, fetched once in initViews, supplies the district code the vendor
 * lookup needs and narrows the address picker for carType "1" orders. A successful dispatch posts
 * two bus events and closes the section.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteGpsSuccEvent;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderWaitGpsPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderWaitGpsView;
import com.garmelor.model.entity.GpsCorpBean;
import com.garmelor.model.entity.GpsDispatchVO;
import com.garmelor.model.entity.MoreBean;
import com.garmelor.model.home.carbrand.AddrBean;
import com.garmelor.model.util.AddrUtil;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoanOrderWaitGpsSection extends BaseSection<LoanOrderWaitGpsPresenter>
    implements LoanOrderWaitGpsView, View.OnClickListener {


    /**
     * Order read from the arguments in initViews and possibly null. In that case reshow leaves the
     * summary blank, the dispatch carries no loanNo, frame or engine number, and configInstallAddr
     * always uses the full address lists.
     */
    private LoanOrderEntity loanOrderEntity;

    /**
     * These three tables are parallel: cityList.get(i) holds the cities of provinceList.get(i),
     * and districtList.get(i).get(j) holds the districts of city j in province i. Both the
     * merchant lookup and the picker callbacks index them this way.
     */
    private List<AddrBean>        provinceList;         // 地址 - 省列表
    private List<List<AddrBean>>  cityList;             // 地址 - 市列表
    private List<List<List<AddrBean>>> districtList;    // 地址 - 区列表
    /**
     * Set only when getMoreInfo succeeds with a non-null body; it stays null while the request is
     * pending or after it fails.
     */
    private MoreBean.DataBean merchantInfo;
    /**
     * Copied from merchantInfo.bizDistrictCode. configGps refuses to query vendors while it is
     * empty.
     */
    private String districtId;  // 商户经营地区ID

    /**
     * One object is built up across the pickers and submit. It is never recreated, so each picker
     * value stays until that picker is used again, and a retried submit resends the same object.
     */
    private GpsDispatchVO gpsDispatchVO = new GpsDispatchVO();     // gps派单  vo

    private TextView      tvLoanNo;     // 贷款单号
    private TextView      tvCustomerName;
    private TextView      tvCustomerId;
    private TextView      tvCarType;
    private TextView      tvCarModel;
    private TextView      tvCarVin;
    private TextView      tvCarEngine;
    private LinearLayout  llInstallAddr;
    private TextView      tvInstallAddr;
    private EditText      etDistrictAddr;   // 小区
    private LinearLayout  llVisitTime;
    private TextView      tvVisitTime;
    private LinearLayout  llGps;
    private TextView      tvGps;
    private EditText      etContactField;   // 现场联系人
    private EditText      etContactMobileField;
    private EditText      etContactDispatch;
    private EditText      etContactMobileDispatch;
    private LinearLayout  llInstallStore;
    private EditText      etInstallStore;   // 安装门店
    private EditText      etRemark;         // 备注
    private ImageView     ivCall;
    private TextView      tvNext;           // 下一步


    public LoanOrderWaitGpsSection(Object activity) {
        super(activity);
    }

    @Override
    public LoanOrderWaitGpsPresenter onCreatePresenter() {
        return new LoanOrderWaitGpsPresenter(this);
    }

    @Override
    protected void initViews() {

        // Uses the same "order_bean" argument key as the contract-upload section.
        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        // The full address tables are loaded here, before any click can open the address picker
        // that reads them.
        provinceList = AddrUtil.getProvinces();
        cityList = AddrUtil.getCities();
        districtList = AddrUtil.getDistricts();


        tvLoanNo = findView(R.id.tv_loan_no);
        tvCustomerName = findView(R.id.tv_customer_name);
        tvCustomerId = findView(R.id.tv_customer_id);
        tvCarType = findView(R.id.tv_car_type);
        tvCarModel = findView(R.id.tv_car_model);
        tvCarVin = findView(R.id.tv_car_vin);
        tvCarEngine = findView(R.id.tv_car_engine);
        llInstallAddr = findView(R.id.ll_curr_addr);
        tvInstallAddr = findView(R.id.tv_curr_addr);
        etDistrictAddr = findView(R.id.et_district_addr);
        llVisitTime = findView(R.id.ll_visit_time);
        tvVisitTime = findView(R.id.tv_visit_time);
        llGps = findView(R.id.ll_gps);
        tvGps = findView(R.id.tv_gps);
        etContactField = findView(R.id.et_contact_field);
        etContactMobileField = findView(R.id.et_contact_mobile_field);
        etContactDispatch = findView(R.id.et_contact_dispatch);
        etContactMobileDispatch = findView(R.id.et_contact_mobile_dispatch);
        llInstallStore = findView(R.id.ll_install_store);
        etInstallStore = findView(R.id.et_install_store);
        etRemark = findView(R.id.et_remark);
        ivCall = findView(R.id.iv_call);
        tvNext = findView(R.id.tv_next);

        // Must follow the findView calls, because reshow writes into those views.
        reshow();

        // 获取商户信息
        showLoading();
        // Merchant info arrives asynchronously. Until then configGps is blocked and
        // configInstallAddr uses the full address lists. On failure the merchant fields stay null
        // and the error is shown.
        mPresenter.getMoreInfo(loanOrderEntity,new ICallBack<MoreBean>(){
            @Override
            public void onSuccess(MoreBean moreBean) {
                hideLoading();
                if (moreBean == null) {
                    return;
                }

                merchantInfo = moreBean.data;

                if (merchantInfo == null) {
                    return;
                }
                districtId = merchantInfo.bizDistrictCode;
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                Toasty.error(getContext(), error);
            }
        });

    }

    /**
     * Fills the summary views and copies loanNo, frame number and engine number into the dispatch
     * object. It does nothing when no order was passed.
     */
    private void reshow() {

        if (loanOrderEntity != null) {

            tvLoanNo.setText(loanOrderEntity.loanNo);
            // Name and mobile number share one view, separated by four spaces.
            tvCustomerName.setText(String.format("%s    %s", loanOrderEntity.memberName, loanOrderEntity.contactMobileNo));
            tvCustomerId.setText(loanOrderEntity.certNo);
            // Only carType "1" gets the first label; any other value, null included, gets the
            // second.
            if ("1".equals(loanOrderEntity.carType)) {
                tvCarType.setText("新车");
            } else {
                tvCarType.setText("二手车");
            }
            tvCarModel.setText(loanOrderEntity.carModelName);
            tvCarVin.setText(loanOrderEntity.carFrameNo);
            tvCarEngine.setText(loanOrderEntity.carEngineNo);

            gpsDispatchVO.loanNo = loanOrderEntity.loanNo;
            gpsDispatchVO.carFrameNo = loanOrderEntity.carFrameNo;
            gpsDispatchVO.carEngineNo = loanOrderEntity.carEngineNo;
        }
    }

    @Override
    protected void initEvents() {
        // Only these five views take clicks; the text inputs are read directly in submit.
        llVisitTime.setOnClickListener(this);
        llInstallAddr.setOnClickListener(this);
        llGps.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so an open text field does not cover the picker or dialog
        // that follows.
        KeyboardUtil.hideKeyboard(v);
        if (v == llVisitTime) {
            configVisitTime();
        } else if (v == llInstallAddr) {
            configInstallAddr();
        } else if (v == llGps) {
            configGps();
        } else if (v == ivCall) {
            configCall();
        } else if (v == tvNext) {
            submit();
        }
    }

    /**
     * 呼叫客户
     */
    private void configCall() {

        // Dials only when an order exists and its contact number is non-empty; otherwise it shows
        // an error toast.
        if (loanOrderEntity != null && !TextUtils.isEmpty(loanOrderEntity.contactMobileNo)) {
            PhoneUtil.callPhone(getContext(), loanOrderEntity.contactMobileNo, false);
        } else {
            Toasty.error(getContext(), "客户电话为空");
        }
    }

    /**
     * GPS 派单
     */
    private void submit() {

        // Each field is checked against its own hint text in screen order. The method returns at
        // the first failure, so one tap reports at most one field and sends nothing.
        if (!TextUtil.check(tvLoanNo, tvLoanNo.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvInstallAddr, tvInstallAddr.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etDistrictAddr, etDistrictAddr.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvVisitTime, tvVisitTime.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(tvGps, tvGps.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etContactField, etContactField.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etContactMobileField, etContactMobileField.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etContactDispatch, etContactDispatch.getHint().toString())) {
            return;
        }
        if (!TextUtil.check(etContactMobileDispatch, etContactMobileDispatch.getHint().toString())) {
            return;
        }
        // The store field is required only while its row is visible, and resetGPS shows that row
        // for one vendor name.
        if (llInstallStore.getVisibility() == View.VISIBLE) {
            if (!TextUtil.check(etInstallStore, etInstallStore.getHint().toString())) {
                return;
            }
        }


        // Text fields are copied, trimmed, only after every check passes. installAddress takes the
        // label joined by the address picker, while the codes were already set in that picker's
        // callback. shopName is copied even when the store row is hidden.
        gpsDispatchVO.contactName = etContactField.getText().toString().trim();
        gpsDispatchVO.contactPhone = etContactMobileField.getText().toString().trim();
        gpsDispatchVO.gpsSenderName = etContactDispatch.getText().toString().trim();
        gpsDispatchVO.gpsSenderMobile = etContactMobileDispatch.getText().toString().trim();
        gpsDispatchVO.installAddress = tvInstallAddr.getText().toString().trim();
        gpsDispatchVO.shopName = etInstallStore.getText().toString().trim();
        gpsDispatchVO.remark = etRemark.getText().toString().trim();


        // The loading indicator stays up until one of the callbacks below hides it.
        showLoading();
        mPresenter.gpsDispatch(gpsDispatchVO, new ICallBack<BaseBean>(){
            @Override
            public void onSuccess(BaseBean o) {
                hideLoading();

                // 更新待办数量
                SparseBooleanArray array = new SparseBooleanArray();
                // Marks key 4 as false in the array and posts it as an UpdateRedNumBean.
                array.put(4,false);
                UpdateRedNumBean newEvent = new UpdateRedNumBean(array);
                RxBus.get().post(newEvent);

                // The completion event carries the order's loan number, or leaves it unset when
                // there is no order. Both events are posted before finish closes the section.
                CompleteGpsSuccEvent event = new CompleteGpsSuccEvent();
                if(loanOrderEntity != null){
                    event.loanNo = loanOrderEntity.loanNo;
                }
                RxBus.get().post(event);
                finish();
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                Toasty.error(getContext(), error);
            }
        });

    }

    /**
     * 选择Gps安装供应商
     */
    private void configGps() {

        // districtId comes only from getMoreInfo. Tapping before that request returns, or after it
        // failed, shows the message and makes no vendor request.
        if (!TextUtil.check(districtId, "商户经营地区为空")) {
            return;
        }

        showLoading();
        mPresenter.gpsCorpList(districtId, new ICallBack<GpsCorpBean>(){
            @Override
            public void onSuccess(GpsCorpBean gpsCorpBean) {

                hideLoading();

                if(gpsCorpBean == null){
                    return;
                }

                List<GpsCorpBean.DataBean> gpsCorpList = gpsCorpBean.data;

                // A null body or an empty vendor list just hides the loading indicator, with no
                // picker and no message.
                if(gpsCorpList == null || gpsCorpList.size() == 0){
                    return;
                }
                mPresenter.showOptionPicker(gpsCorpList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the same list that was given to the picker. For
                        // example, choosing the third row selects gpsCorpList.get(2).
                        GpsCorpBean.DataBean dataBean = gpsCorpList.get(options1);
                        resetGPS(dataBean);
                    }
                });
            }

            @Override
            public void onFail(String error) {

                hideLoading();
                Toasty.error(getContext(), error);

            }
        });

    }

    /**
     * 设置Gps安装供应商
     */
    private void resetGPS(GpsCorpBean.DataBean dataBean) {
        // The label and the three vendor fields always change together; a null vendor clears all
        // four to empty strings.
        if (dataBean != null) {
            tvGps.setText(dataBean.vendorName);

            gpsDispatchVO.supplier = dataBean.codeX;
            gpsDispatchVO.vendorNo = dataBean.gpsVendorNo;
            gpsDispatchVO.vendorName = dataBean.vendorName;
        } else {
            tvGps.setText("");

            gpsDispatchVO.supplier = "";
            gpsDispatchVO.vendorNo = "";
            gpsDispatchVO.vendorName = "";
        }
        // Only a vendor whose name equals this literal shows the install-store row. Any other
        // vendor, or null, hides it, and submit then skips the store check.
        if (dataBean != null && "中瑞".equals(dataBean.vendorName)) {
            llInstallStore.setVisibility(View.VISIBLE);
        } else {
            llInstallStore.setVisibility(View.GONE);
        }
    }

    /**
     * 选择安装地址
     */
    private void configInstallAddr() {
        // The narrowed picker is used only when merchant info is loaded, the order is carType "1",
        // and both business province and city codes are non-empty. Otherwise control falls through
        // to the full tables. For example, a carType "1" order whose merchant has a province code
        // but an empty city code gets the full picker.
        if (merchantInfo != null && loanOrderEntity != null && "1".equals(loanOrderEntity.carType) &&
            !TextUtils.isEmpty(merchantInfo.bizProvinceCode)
            && !TextUtils.isEmpty(merchantInfo.bizCityCode)) {
            // These locals shadow the fields of the same names. The listener below reads the
            // locals, which hold only the merchant's province and city, while the loop reaches the
            // full tables through this.
            final    List<AddrBean> provinceList = new ArrayList<>();
            provinceList.add(new AddrBean(merchantInfo.bizProvinceCode, merchantInfo.bizProvinceName));

            final List<List<AddrBean>> cityList = new ArrayList<>();
            List<AddrBean> merchantCities = new ArrayList<>();
            merchantCities.add(new AddrBean(merchantInfo.bizCityCode, merchantInfo.bizCityName));
            cityList.add(merchantCities);

            // The picker gets one province with one city, and that city's district list, so its
            // first two columns offer a single entry each.
            final List<List<List<AddrBean>>> districtList = new ArrayList<>();
            List<List<AddrBean>> merchantCityDistricts = new ArrayList<>();
            List<AddrBean> merchantDistricts = new ArrayList<>();

            // Finds the merchant's province and city by code in the full lists, using the parallel
            // indexes. If either code is not found, merchantDistricts stays empty and the picker is
            // not shown.
            for (int i = 0; i < this.provinceList.size(); i++) {
                if (merchantInfo.bizProvinceCode.equals(this.provinceList.get(i).addrCode)) {
                    for (int j = 0; j < this.cityList.get(i).size(); j++) {
                        if (merchantInfo.bizCityCode.equals(this.cityList.get(i).get(j).addrCode)) {
                            merchantDistricts.addAll(this.districtList.get(i).get(j));
                            break;
                        }
                    }
                    break;
                }
            }
            // An empty district list means the merchant's codes matched nothing. The error is
            // shown and no picker opens.
            if (!TextUtil.check(merchantDistricts, "地址错误,请联系客服")) {
                return;
            }
            merchantCityDistricts.add(merchantDistricts);
            districtList.add(merchantCityDistricts);

            mPresenter.showOptionPicker(provinceList, cityList, districtList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Province, city and district names are joined with no separator for the
                    // label, and each level's code and name go into the dispatch object.
                    tvInstallAddr.setText(String.format("%s%s%s", provinceList.get(options1).addrName
                        , cityList.get(options1).get(option2).addrName
                        , districtList.get(options1).get(option2).get(options3).addrName));

                    gpsDispatchVO.provinceCode = provinceList.get(options1).addrCode;
                    gpsDispatchVO.provinceName = provinceList.get(options1).addrName;

                    gpsDispatchVO.cityCode = cityList.get(options1).get(option2).addrCode;
                    gpsDispatchVO.cityName = cityList.get(options1).get(option2).addrName;

                    gpsDispatchVO.districtCode = districtList.get(options1).get(option2).get(options3).addrCode;
                    gpsDispatchVO.districtName = districtList.get(options1).get(option2).get(options3).addrName;
                }
            });
            // Returning here keeps the full-table picker below from opening as well.
            return;
        }
        // The full-table picker requires all three tables to pass the check; the first failure
        // shows the address error and stops.
        if (!TextUtil.check(this.provinceList, "地址错误,请联系客服")) {
            return;
        }
        if (!TextUtil.check(this.cityList, "地址错误,请联系客服")) {
            return;
        }
        if (!TextUtil.check(this.districtList, "地址错误,请联系客服")) {
            return;
        }
        mPresenter.showOptionPicker(this.provinceList, this.cityList, this.districtList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // No locals shadow the fields here, so these names are the full tables and the
                // picker indexes map into them directly.
                tvInstallAddr.setText(String.format("%s%s%s", provinceList.get(options1).addrName
                    , cityList.get(options1).get(option2).addrName
                    , districtList.get(options1).get(option2).get(options3).addrName));

                gpsDispatchVO.provinceCode = provinceList.get(options1).addrCode;
                gpsDispatchVO.provinceName = provinceList.get(options1).addrName;

                gpsDispatchVO.cityCode = cityList.get(options1).get(option2).addrCode;
                gpsDispatchVO.cityName = cityList.get(options1).get(option2).addrName;

                gpsDispatchVO.districtCode = districtList.get(options1).get(option2).get(options3).addrCode;
                gpsDispatchVO.districtName = districtList.get(options1).get(option2).get(options3).addrName;
            }
        });
    }

    /**
     * 选择上门时间
     */
    private void configVisitTime() {
        // The chosen date is converted twice with the same call, so the visible label and
        // installationTime hold the same string.
        mPresenter.showTimePicker(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvVisitTime.setText(DateUtil.unixTimestampToDate(date.getTime()));

                gpsDispatchVO.installationTime = DateUtil.unixTimestampToDate(date.getTime());
            }
        });
    }
}
