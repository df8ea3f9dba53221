/*
 * Drives the outbound application screen. It sets up a three-column image grid backed by
 * StorageOutAdapter and loads the list of handling options for the form. It then submits the
 * application together with its image URLs through outApply. Every server failure is reported
 * through the view's onFailure.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageOutAdapter;
import com.garmelor.employee.home.scb_three.home.view.StorageOutView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.GetHandelBean;
import com.garmelor.model.util.BusinessUtil;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageOutPresenter extends BaseChooseImagePresenter<StorageOutView, StorageOutAdapter> {
    public StorageOutPresenter(StorageOutView view) {
        super(view);
    }

    /**
     * Lays the grid out in three columns with a white 20dp divider. The adapter is bound to the
     * RecyclerView here, so the caller only needs to keep the returned adapter.
     */
    @Override
    public StorageOutAdapter initRecyclerView(RecyclerView mRv) {
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRv.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 20),
                Color.WHITE));
        StorageOutAdapter mAdapter = new StorageOutAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

   /**
    * Sends an empty parameter map. Only the data part of the response reaches the view, so the
    * view never sees the rest of the GetHandelBean.
    */
   public void carGetHande(){
       HashMap<String, String> map=new HashMap<>();
       addDisposable(RetrofitUtil.create(Api.class).carGetHandel(map), new ICallBack<GetHandelBean>() {
           @Override
           public void onSuccess(GetHandelBean returnValue) {
               mView.onSuccessCarHandel(returnValue.getData());
           }

           @Override
           public void onFail(String msg) {
               mView.onFailure(msg);
           }
       });
    }



    /**
     * All form values are sent as strings exactly as given; nothing here checks them for
     * emptiness.
     */
    public void requestCarOutApply(String customerName,String storageInNo,String carPlateNo,
                                   String carVinNo,String applyDeptName,
                                   String disposeResult,String disposeAmt,List<String> urlList){
        Gson gson=new Gson();
        Map<String, String> map=new HashMap<>();
        map.put("customerName",customerName);
        map.put("storageInNo",storageInNo);
        map.put("carPlateNo",carPlateNo);
        map.put("carVinNo",carVinNo);
        map.put("applyDeptName",applyDeptName);
        map.put("disposeResult",disposeResult);
        map.put("disposeAmt",disposeAmt);
        // The URL list is sent as one JSON array string because the request map holds only
        // strings.
        map.put("urlList",gson.toJson(urlList));
        // The applicant is always the currently logged-in user, never a value passed in by the
        // caller.
        map.put("applyUserCode", BusinessUtil.getUserId(getContext()));
        addDisposable(RetrofitUtil.create(Api.class).outApply(map), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean value) {
                mView.onSuccess(value);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }


}
