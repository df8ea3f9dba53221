/*
 * Loads paged history of storage-in or storage-out applications, ten rows per page, and passes
 * each page or error to the same view methods. The type code picks the endpoint and its key names.
 * The role code decides whether the current user is filtered as applicant or as approver.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageInSearchViewView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

public class StorageInOutHistoryPresenter extends BasePresenter<StorageInSearchViewView> {

    public StorageInOutHistoryPresenter(StorageInSearchViewView mView) {
        super(mView);
    }

    /**
     * Type "1" requests storage-in history and "2" storage-out. Any other value sends nothing, and
     * a null type throws because equals is called on it.
     */
    public void requestStorageInhistoryDate(String type, String userRole, String postion,final  String param,final  int page) {
        if (type.equals("1")) {
            requestIn(userRole, postion,param, page);
        } else if (type.equals("2")) {
            requestOut(userRole, postion,param, page);
        }
    }

    /**
     * The position is sent as approvalStatus and the search text as param. Role "3" filters by the
     * user as applicant and "4" as approver; any other role adds no user filter. Example: role "4"
     * with page 2 sends limit "10", page "2" and approvalUserCode set to the user's id.
     */
    private void requestIn(String userRole, String postion, final  String param,final  int page) {
        Map<String, String> map = new HashMap<>();
        map.put("approvalStatus", postion);
        map.put("param", param);
        map.put("limit", "10");
        // Concatenating with an empty string turns the int into text, so 3 becomes "3".
        map.put("page", page + "");
        if ("3".equals(userRole)) {
            map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        } else if ("4".equals(userRole)) {
            map.put("approvalUserCode", BusinessUtil.getUserId(getContext()));
        }
        addDisposable(RetrofitUtil.create(Api.class).applyRecord(map), new ICallBack<StorageInHistoryBean>() {
            @Override
            public void onSuccess(StorageInHistoryBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

    /**
     * Works like requestIn, but this endpoint takes the position as status and the search text as
     * carPlateNoOrCustomerName.
     */
    private void requestOut(String userRole, String postion,final  String param,final  int page) {
        Map<String, String> map = new HashMap<>();
        map.put("status", postion);
        map.put("carPlateNoOrCustomerName", param);
        map.put("limit", "10");
        map.put("page", page + "");
        if ("3".equals(userRole)) {
            map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        } else if ("4".equals(userRole)) {
            map.put("approvalUserCode", BusinessUtil.getUserId(getContext()));
        }
        addDisposable(RetrofitUtil.create(Api.class).outApplyList(map), new ICallBack<StorageInHistoryBean>() {
            @Override
            public void onSuccess(StorageInHistoryBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

}
