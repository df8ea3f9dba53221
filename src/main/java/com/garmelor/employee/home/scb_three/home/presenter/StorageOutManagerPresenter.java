/*
 * Requests pages of outbound storage records for a list screen, filtered by status and a search
 * keyword. The role code decides whether the current user is added as applicant, as approver, or
 * not at all. Both requests share one result type and the same StorageOutManagerView callbacks.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageOutManagerView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

public class StorageOutManagerPresenter extends BasePresenter<StorageOutManagerView> {
    public StorageOutManagerPresenter(StorageOutManagerView view) {
        super(view);
    }

    /**
     * The page arrives as a String and the page size is fixed at 10. Role "3" filters by the
     * current user as applicant, role "4" filters by the current user as approver, and any other
     * role sends neither key.
     */
    public void requestStorageOutManager( String roleType,String status, String carPlateNoOrCustomerName, String page){
        Map map=new HashMap();
        map.put("status",status);
        map.put("carPlateNoOrCustomerName",carPlateNoOrCustomerName);
        map.put("limit","10");
        // Concatenating with an empty string turns a null page into the text "null".
        map.put("page",""+page);
        if("3".equals(roleType)){
            map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        }else if("4".equals(roleType)){
            map.put("approvalUserCode",BusinessUtil.getUserId(getContext()));
        }
        addDisposable(RetrofitUtil.create(Api.class).outApplyList(map), new ICallBack<StorageInHistoryBean>() {
            @Override
            public void onSuccess(StorageInHistoryBean value) {
                mView.onSuccess(value);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }


    /**
     * 请求在库记录 , 变更待办
     */
    public void requestIn(String roleType, String approvalStatus, String keyword, int page){
        // Builds the same kind of paged query as requestStorageOutManager. It differs in using the
        // approvalStatus and param keys, taking an int page and posting to applyRecord.
        Map map=new HashMap();
        map.put("approvalStatus",approvalStatus);
        map.put("param",keyword);
        map.put("limit","10");
        map.put("page",""+page);
        if("3".equals(roleType)){
            map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        }else if("4".equals(roleType)){
            map.put("approvalUserCode",BusinessUtil.getUserId(getContext()));
        }
        // The callbacks are the same as in requestStorageOutManager, so the view cannot tell which
        // of the two queries a result came from.
        addDisposable(RetrofitUtil.create(Api.class).applyRecord(map), new ICallBack<StorageInHistoryBean>() {
            @Override
            public void onSuccess(StorageInHistoryBean value) {
                mView.onSuccess(value);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }


}
