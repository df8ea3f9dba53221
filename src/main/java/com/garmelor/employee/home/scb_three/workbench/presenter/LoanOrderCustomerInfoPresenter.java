/*
 * Presenter for the customer-information screen. It offers a date picker limited to roughly the
 * last hundred years, loads a member's data by loanNo and posts edited data back. The update
 * flattens one MemberInfoBean.DataBean into a string map grouped as census address, current
 * address, company, contact person and contact address. Both network calls are registered through
 * addDisposable.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.MemberInfoBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：核客资料界面
 */
public class LoanOrderCustomerInfoPresenter extends BasePresenter {


    public LoanOrderCustomerInfoPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 说明：显示时间picker，可选范围为100年前的1月1日至今
     */
    public void showTimePicker(OnTimeSelectListener listener) {
        // Both calendars start at the current moment, so the end of the range is now.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month index 0 is January. If the current year is Y, the earliest date is January 1 of Y
        // - 100. set(year, month, day) leaves the current time of day unchanged.
        startDate.set(startDate.get(Calendar.YEAR) - 100, 0, 1);
        // The picker reports the chosen date through the caller's listener; this presenter keeps
        // no reference to it.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), listener)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    public void getMemberInfo(String loanNo, ICallBack<MemberInfoBean> iCallBack) {
        Map<String,String> parmas = new HashMap<>();
        // The loan number is sent as given, even when it is null.
        parmas.put("loanNo",loanNo);
        addDisposable(RetrofitUtil.create(Api.class).memberInfo(parmas),iCallBack);
    }

    /**
     * Every field is copied as is; HashMap accepts null values, so unset fields still become keys.
     */
    public void updateMemberInfo(MemberInfoBean.DataBean vo, ICallBack<BaseBean> iCallBack) {
        Map<String,String> parmas = new HashMap<>();
        parmas.put("loanNo",vo.loanNo);
        parmas.put("maritalStatus",vo.maritalStatus);
        parmas.put("education",vo.education);
        parmas.put("workType",vo.workType);
        parmas.put("censusProvinceCode",vo.censusProvinceCode);
        parmas.put("censusProvinceName",vo.censusProvinceName);
        parmas.put("censusCityCode",vo.censusCityCode);
        parmas.put("censusCityName",vo.censusCityName);
        parmas.put("censusDistrictCode",vo.censusDistrictCode);
        parmas.put("censusDistrictName",vo.censusDistrictName);
        parmas.put("censusRoadAddr",vo.censusRoadAddr);

        parmas.put("nowProvinceCode",vo.nowProvinceCode);
        parmas.put("nowProvinceName",vo.nowProvinceName);
        parmas.put("nowCityCode",vo.nowCityCode);
        parmas.put("nowCityName",vo.nowCityName);
        parmas.put("nowDistrictCode",vo.nowDistrictCode);
        parmas.put("nowDistrictName",vo.nowDistrictName);
        parmas.put("nowRoadAddr",vo.nowRoadAddr);

        parmas.put("corpName",vo.corpName);
        parmas.put("corpAddress",vo.corpAddress);
        parmas.put("socialCreditCode",vo.socialCreditCode);
        parmas.put("regDate",vo.regDate);
        parmas.put("corpRevenue",vo.corpRevenue);

        parmas.put("contactsName",vo.contactsName);
        parmas.put("contactsMobile",vo.contactsMobile);
        parmas.put("contactsCertNo",vo.contactsCertNo);
        // housingEstatesStatus and memberNo go with the contact fields in this map, though they
        // are not contact data.
        parmas.put("housingEstatesStatus",vo.housingEstatesStatus);
        parmas.put("memberNo",vo.memberNo);

        parmas.put("contactsProvinceCode",vo.contactsProvinceCode);
        parmas.put("contactsProvinceName",vo.contactsProvinceName);
        parmas.put("contactsCityCode",vo.contactsCityCode);
        parmas.put("contactsCityName",vo.contactsCityName);
        parmas.put("contactsDistrictCode",vo.contactsDistrictCode);
        parmas.put("contactsDistrictName",vo.contactsDistrictName);
        parmas.put("contactsRoadAddr",vo.contactsRoadAddr);
        addDisposable(RetrofitUtil.create(Api.class).updateMemberInfo(parmas),iCallBack);
    }
}
