/*
 * Presenter for the result-check screen. It fetches one result record from the debtResultDetail
 * endpoint and reports back to DebtResultCheckView. It also builds the attachment grid and its
 * adapter for the section.
 */
package com.garmelor.componentdebt.debt_result;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_apply.CheckDebtApplyAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.DebtResultInfoBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.Map;

public class DebtResultCheckPresenter extends BasePresenter<DebtResultCheckView> {

    public DebtResultCheckPresenter(DebtResultCheckView mView) {
        super(mView);
    }

    /**
     * 查看催收结果
     */
    public void getDebtResultInfo(Map<String,String> map){
        // The map is sent as given. Both outcomes reach the view only while isViewAttach is true,
        // so a reply that arrives after detach is dropped.
        addDisposable(RetrofitUtil.create(Api.Debt.class).debtResultDetail(map), new ICallBack<DebtResultInfoBean>() {
            @Override
            public void onSuccess(DebtResultInfoBean response) {
                if(isViewAttach()){
                    mView.getDebtResultInfoSucc(response);
                }
            }

            @Override
            public void onFail(String msg) {
                if(isViewAttach()){
                    mView.getDebtResultInfoFail(msg);
                }
            }
        });
    }

    /**
     * Gives the RecyclerView a three-column grid, a 20dp white divider and a new
     * CheckDebtApplyAdapter bound to it, then returns that adapter. Each call adds one more
     * divider decoration to the same view.
     */
    public CheckDebtApplyAdapter initRecyclerView(RecyclerView recyclerView){
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),GridLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(),20.0F), Color.WHITE);
        recyclerView.addItemDecoration(divider);

        CheckDebtApplyAdapter mAdapter = new CheckDebtApplyAdapter(R.layout.item_check_debt_apply);
        mAdapter.bindToRecyclerView(recyclerView);
        return mAdapter;
    }

}
