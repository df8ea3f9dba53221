/*
 * Loads one storage-in record by its number and submits an approval decision for it, reporting
 * both outcomes to the detail view. A failure of either request reaches the same onFailure method,
 * while each success has its own view method.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageInDetailView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageInDetailBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

public class StorageInDetailPresenter extends BasePresenter<StorageInDetailView> {

    public StorageInDetailPresenter(StorageInDetailView mView) {
        super(mView);
    }

    public void requestDate(String storageInNo) {
        Map<String, String> map = new HashMap<>();
        map.put("storageInNo", storageInNo);
        // Sends only the record number. The bean goes to the view as received.
        addDisposable(RetrofitUtil.create(Api.class).queryDetail(map), new ICallBack<StorageInDetailBean>() {
            @Override
            public void onSuccess(StorageInDetailBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

    /**
     * The acting user's id is read from BusinessUtil at call time and sent as modifiedUserCode.
     * The caller passes only the record number, the status and the approval opinion.
     */
    public void carApproval(String storageInNo, String status,String approvalOpinion) {
        Map<String, String> map = new HashMap<>();
        map.put("storageInNo", storageInNo);
        map.put("status", status);
        map.put("modifiedUserCode", BusinessUtil.getUserId(getContext()));
        map.put("approvalOpinion", approvalOpinion);
        addDisposable(RetrofitUtil.create(Api.class).carApproval(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                mView.onSuccessApproval(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }
}
