/*
 * Loads the detail of one outbound storage record and sends an approve or reject decision for it.
 * Each method builds a string map of form fields and registers a Retrofit call through
 * addDisposable. Success and failure from the server are passed on to the attached
 * StorageOutDetailView. Both methods report failures through the same onFailure method.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageOutDetailView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageOutDetail;
import com.garmelor.model.util.BusinessUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 出库单详情
 */

public class StorageOutDetailPresenter extends BasePresenter<StorageOutDetailView> {

    public StorageOutDetailPresenter(StorageOutDetailView view) {
        super(view);
    }


    /**
     * Fetches the detail for the given storageOutNo through outGarageDetail and hands the parsed
     * StorageOutDetail to the view unchanged.
     */
    public void requestDate(String storageOutNo) {
        Map<String, String> map = new HashMap<>();
        map.put("storageOutNo", storageOutNo);
        addDisposable(RetrofitUtil.create(Api.class).outGarageDetail(map), new ICallBack<StorageOutDetail>() {
            @Override
            public void onSuccess(StorageOutDetail value) {
                mView.onSuccess(value);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }

    /**
     * The approving user is not passed in by the caller; it is read from the current login through
     * BusinessUtil at call time.
     */
    public void outgarageApproval(String storageOutNo, final String status, String approvalOpinion) {
        Map<String, String> map = new HashMap<>();
        map.put("storageOutNo", storageOutNo);
        map.put("status", status);
        map.put("approvalUserCode", BusinessUtil.getUserId(getContext()));
        map.put("approvalOpinion", approvalOpinion);
        addDisposable(RetrofitUtil.create(Api.class).outgarageApproval(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean value) {
                // Maps the submitted status onto a view code: "-2" gives 1, "2" gives 2, and any
                // other value gives 0. Status is final so this anonymous callback can read it, and
                // equals would throw if status were null.
                int type = 0;
                if(status.equals("-2")){
                    type = 1;
                } else if(status.equals("2")){
                    type = 2;
                }
                mView.onSuccessApproval(value, type);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }


}
