/*
 * Drives the car storage-in form: the user picks a garage from a server list, then the form is
 * submitted with that choice. Only the picker callback writes the four fields below, and
 * requestDate reads them. A garage must be picked before submitting for the garage and approver
 * values to be set; otherwise they are sent as null. The current user's id and name come from
 * BusinessUtil at submit time.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.home.scb_three.home.view.StorageInView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.ChooseAarageBean;
import com.garmelor.model.home.storageInOut.StorageinputBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageInInputPresenter extends BasePresenter<StorageInView> {

    /**
     * These hold the garage number, garage name, and admin code and name from the last picker
     * selection. The admin is sent as the approver.
     */
    private String mStorageNo;
    private String mStorageName;
    private String mAdminUserCode;
    private String mAdminUserName;

    public StorageInInputPresenter(StorageInView mView) {
        super(mView);
    }

    //选择车库
    public void requestChooseAarage() {
        // Sends an empty map. When the garage list is null or empty, no picker opens and no view
        // method is called.
        addDisposable(RetrofitUtil.create(Api.class).chooseAarage(new HashMap<String, String>()), new ICallBack<ChooseAarageBean>() {
            @Override
            public void onSuccess(ChooseAarageBean bean) {
                if (bean.data != null && bean.data.size() > 0) {
                    showChooseDialog(bean.data);
                }
            }

            @Override
            public void onFail(String error) {
                mView.onFail(error);
            }
        });
    }

    /**
     * Values are Objects so the map can hold whatever types the bean getters return. Every entry
     * is put in even when its value is null.
     */
    public void requestDate(StorageinputBean bean) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("customerName", bean.getCustomerName());
        map.put("certNo", bean.getCertNo());
        map.put("carPlateNo", bean.getCarPlateNo());
        map.put("carVinNo", bean.getCarVinNo());
        map.put("loanNo", bean.getLoanNo());
        map.put("loanAmt", bean.getLoanAmt());
        map.put("storageNo", mStorageNo);
        map.put("storageName", mStorageName);
        map.put("drivingLicenseFlag", bean.getDrivingLicenseFlag());
        map.put("carKeyFlag", bean.getCarKeyFlag());
        map.put("carOtherGoods", bean.getCarOtherGoods());
        map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        map.put("applyUserName", BusinessUtil.getUserName(getContext()));
        map.put("approvalUserName", mAdminUserName);
        map.put("approvalUserCode", mAdminUserCode);
        // The photo list is sent as one JSON string, not a nested object.
        map.put("url",new Gson().toJson(bean.getUrls()));
        addDisposable(RetrofitUtil.create(Api.class).storageApply(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.onSuccess();
            }

            @Override
            public void onFail(String error) {
                mView.onFail(error);
            }
        });
    }

    /**
     * Builds the garage names in the same order as dataList, so the index the picker returns
     * selects both the label and the matching record. Example: picking option 1 from garages A and
     * B shows B and stores B's number, name and admin.
     */
    private void showChooseDialog(final List<ChooseAarageBean.Data> dataList) {
        final List<String> list = new ArrayList<>();
        for (ChooseAarageBean.Data data : dataList) {
            list.add(data.storageName);
        }
        showOptionPicker(list, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first option column is used; the other two indexes are ignored.
                String s = list.get(options1);
                Toasty.info(getContext(), s);
                mView.setChooseAddressText(s);
                mStorageNo = dataList.get(options1).storageNo;
                mStorageName = dataList.get(options1).storageName;
                mAdminUserCode = dataList.get(options1).adminUserCode;
                mAdminUserName = dataList.get(options1).adminUserName;
            }
        });


    }
}
