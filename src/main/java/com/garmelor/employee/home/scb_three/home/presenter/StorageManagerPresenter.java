/*
 * Lists garages for an admin, ten per page, and updates the disabled count of one garage,
 * reporting to the garage management view. A failure of either request reaches onFailure, while
 * the list and the update each have their own success method.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageManagerView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageManagerBean;

import java.util.HashMap;
import java.util.Map;

public class StorageManagerPresenter extends BasePresenter<StorageManagerView> {

    public StorageManagerPresenter(StorageManagerView mView) {
        super(mView);
    }


    /**
     * The name goes under the key adminUserCoderName. Paging uses currentPage and pageSize, with
     * the page turned into text, so 1 becomes "1".
     */
    public void requestDate(String adminUserCode, String adminUserCodeName, int page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("adminUserCode", adminUserCode);
        map.put("adminUserCoderName", adminUserCodeName);
        map.put("currentPage", page + "");
        map.put("pageSize", 10 + "");
        addDisposable(RetrofitUtil.create(Api.class).queryGarage(map), new ICallBack<StorageManagerBean>() {
            @Override
            public void onSuccess(StorageManagerBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

    /**
     * disableNum is sent as given. The returned BaseBean goes to onUpdateSuccess, kept apart from
     * the list result.
     */
    public void updateGarage(String storageNo, String disableNum) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("storageNo", storageNo);
        map.put("disableNum", disableNum);
        addDisposable(RetrofitUtil.create(Api.class).updateGarage(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.onUpdateSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }
}
