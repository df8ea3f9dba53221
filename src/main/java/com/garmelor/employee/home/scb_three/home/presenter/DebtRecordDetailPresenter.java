/*
 * Backs a debt-record detail screen. debtRecordDetail fetches one record by its number and hands
 * it to the caller's callback. initRecyclerView builds a three-column image grid, and preview
 * opens PreviewActivity for one image. The grid and the request are independent, so the grid can
 * be set up before the data arrives.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.DebtRecordDetailEntity;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

public class DebtRecordDetailPresenter extends BasePresenter<IController.IView> {

    public DebtRecordDetailPresenter(IController.IView mView) {
        super(mView);
    }

    public PoundageInfoAdapter initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Each call adds another divider decoration, so calling this twice on one RecyclerView
        // stacks two 20dp white gaps.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        PoundageInfoAdapter adapter = new PoundageInfoAdapter(R.layout.item_apply_debt);

        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }


    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        // The view must be a BaseSection, or this cast fails at runtime with ClassCastException.
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * 催记详情
     *
     * @param extRecordNo
     * @param callBack
     */
    public void debtRecordDetail(String extRecordNo, ICallBack<DebtRecordDetailEntity> callBack) {
        Api api = RetrofitUtil.create(Api.class);
        Map<String, String> map = new HashMap<>();
        // Only extRecordNo is sent, with no check for null or empty.
        map.put("extRecordNo", extRecordNo);
        addDisposable(api.debtRecordDetail(map), callBack);
    }
}
