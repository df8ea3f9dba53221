/*
 * Handles the screen shown after an outbound application succeeds. It sets up a two-column image
 * grid and uploads receipt image URLs for one outbound number through uploadReceipt. The result
 * goes to StorageOutSuccessView, where failures arrive through onFail.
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
import com.garmelor.employee.home.scb_three.home.view.StorageOutSuccessView;
import com.garmelor.model.api.Api;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请出库成功
 */

public class StorageOutSuccessPresenter extends BaseChooseImagePresenter<StorageOutSuccessView, StorageOutAdapter> {
    public StorageOutSuccessPresenter(StorageOutSuccessView view) {
        super(view);
    }

    @Override
    public StorageOutAdapter initRecyclerView(RecyclerView mRv) {
        // Uses two columns, unlike the three-column grid in StorageOutPresenter, with the same
        // adapter, item layout and white 20dp divider.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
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
     * Posts the storage out number together with the receipt URLs, which Gson encodes into a
     * single JSON array string.
     */
    public void uploadReceipt(String storageOutNo, List<String> receiptUrls) {

        Gson gson=new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("storageOutNo", storageOutNo);
        // A null list is encoded by Gson as the text "null", not as an empty array.
        map.put("receiptUrls", gson.toJson(receiptUrls));
        addDisposable(RetrofitUtil.create(Api.class).uploadReceipt(map), new ICallBack<BaseBean>() {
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
