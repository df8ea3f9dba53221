/*
 * Supports the wait-for-GPS step of a loan order. It shows a date-time picker and builds three
 * requests on the Api service: a more-info lookup by merchant number, a GPS dispatch filled from a
 * GpsDispatchVO, and a GPS supplier list for a district. Each request is a map of string
 * parameters whose observable is handed, with the caller's callback, to addDisposable from
 * BasePresenter. The presenter keeps no state between calls, so the methods can be called in any
 * order.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderWaitGpsView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.GpsCorpBean;
import com.garmelor.model.entity.GpsDispatchVO;
import com.garmelor.model.entity.MoreBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LoanOrderWaitGpsPresenter extends BasePresenter<LoanOrderWaitGpsView> {

    public LoanOrderWaitGpsPresenter(LoanOrderWaitGpsView view) {
        super(view);
    }

    public void showTimePicker(OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December. If the current year is Y, the last
        // selectable day is 31 December of Y+50. The start is the current moment, so earlier times
        // cannot be picked.
        endDate.set(startDate.get(Calendar.YEAR) + 50, 11, 31);

        TimePickerView pvTime = new TimePickerBuilder(getContext(), listener)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, true})
                .build();
        pvTime.show();
    }

    /**
     * 查询更多信息
     */
    public void getMoreInfo(LoanOrderEntity bean, ICallBack<MoreBean> callBack) {
        Map<String, String> param = new HashMap<>();
        // With a null order no merchantNo key is put, and the request goes out with an empty map.
        if (bean != null) {
            param.put("merchantNo", bean.merchantNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).getMoreInfo(param), callBack);
    }

    /**
     * GPS派单
     */
    public void gpsDispatch(GpsDispatchVO bean, ICallBack<BaseBean> callBack) {
        // Each VO field is copied under a key of the same name. bean must not be null, because its
        // fields are read without a check. HashMap accepts null values, so unset fields enter the
        // map as null.
        Map<String, String> param = new HashMap<>();
        param.put("loanNo", bean.loanNo);
        param.put("carEngineNo", bean.carEngineNo);
        param.put("carFrameNo", bean.carFrameNo);
        param.put("gpsSenderName", bean.gpsSenderName);
        param.put("gpsSenderMobile", bean.gpsSenderMobile);
        param.put("contactName", bean.contactName);
        param.put("contactPhone", bean.contactPhone);
        param.put("remark", bean.remark);
        param.put("supplier", bean.supplier);
        param.put("vendorNo", bean.vendorNo);
        param.put("vendorName", bean.vendorName);
        param.put("provinceCode", bean.provinceCode);
        param.put("provinceName", bean.provinceName);
        param.put("cityCode", bean.cityCode);
        param.put("cityName", bean.cityName);
        param.put("districtCode", bean.districtCode);
        param.put("districtName", bean.districtName);
        param.put("installAddress", bean.installAddress);
        param.put("installationTime", bean.installationTime);
        param.put("shopName", bean.shopName);
        Observable<BaseBean> observable = RetrofitUtil.create(Api.class).gpsDispatch(param);
        addDisposable(observable, callBack);
    }

    /**
     * 获取gps供应商列表
     */
    public void gpsCorpList(String districtId, ICallBack<GpsCorpBean> callBack) {
        Map<String, String> param = new HashMap<>();
        // districtId is put as given, including null.
        param.put("districtId", districtId);
        addDisposable(RetrofitUtil.create(Api.class).gpsCorpList(param), callBack);
    }
}
