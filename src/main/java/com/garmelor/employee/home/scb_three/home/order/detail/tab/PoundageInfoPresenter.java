/*
 * Backs the poundage section in three ways: it sends a poundageInfo request for a loan number
 * through the shared Retrofit Api, sets up a vertical list with spaced dividers and its adapter,
 * and opens a preview screen for a chosen image. Requests are registered through addDisposable
 * together with the caller's callback, and results come back through that callback.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.application.EmployeeApp;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoFragmentAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.PoundageInfoFragmentBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.Map;

public class PoundageInfoPresenter extends BasePresenter<IController.IView> {

    public PoundageInfoPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 手续费收取
     */
    public void poundageInfo(String loanNo, ICallBack<PoundageInfoFragmentBean> callBack){
        // An empty or null loanNo does not skip the request. It is sent with an empty parameter
        // map.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(loanNo)){
            params.put("loanNo", loanNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).poundageInfo(params),callBack);
    }

    /**
     * The divider is 20dp converted to pixels for the current density, coloured from color_EEEEEE.
     * The adapter is bound to the RecyclerView here, so callers only need to feed it data.
     */
    public PoundageInfoFragmentAdapter initRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(),20), EmployeeApp.getContext().getResources().getColor(R.color.color_EEEEEE)));
        PoundageInfoFragmentAdapter adapter = new PoundageInfoFragmentAdapter();
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * The item goes into the intent under "selectedPic", so PreviewActivity must read that key.
     * mView is cast to BaseSection to start the activity, so the view given to the constructor has
     * to be a BaseSection.
     */
    public void preview(ImageItem item){
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic",item);
        ((BaseSection)mView).startActivity(intent);
    }
}
