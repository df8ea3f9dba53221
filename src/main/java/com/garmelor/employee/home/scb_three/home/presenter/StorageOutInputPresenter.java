/*
 * Submits a new outbound storage entry. It copies the fields of a StorageOutinputBean into a
 * string map, adds the current user as creator and posts the map through outgarageBill. The result
 * goes to StorageOutInputView, where failures arrive through onFail.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageOutInputView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageOutinputBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 出库单录入
 */

public class StorageOutInputPresenter extends BasePresenter<StorageOutInputView> {

    public StorageOutInputPresenter(StorageOutInputView view) {
        super(view);
    }

    /**
     * Each bean getter is copied one for one into a form key, so a null getter value goes into the
     * map as null.
     */
    public void outgarageBill(StorageOutinputBean bean){

        Gson gson=new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("createUserCode", BusinessUtil.getUserId(getContext()));
        map.put("storageOutNo", bean.getStorageOutNo());
        map.put("carPickerName", bean.getCarPickerName());
        map.put("carPickerPhone", bean.getCarPickerPhone());
        map.put("carPickerCert_no", bean.getCarPickerCert_no());
        map.put("carPickerDetp", bean.getCarPickerDetp());
        map.put("carKeyFlag", bean.getCarKeyFlag());
        map.put("carLicenceFlag", bean.getCarLicenceFlag());
        map.put("otherGoods", bean.getOtherGoods());
        // The map holds only strings, so the URL collection is sent as one Gson JSON array text.
        map.put("urls", gson.toJson(bean.getUrls()));
        addDisposable(RetrofitUtil.create(Api.class).outgarageBill(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean value) {
                mView.onSuccess(value);
            }
            @Override
            public void onFail(String msg) {
                mView.onFail(msg);
            }
        });
    }
}
