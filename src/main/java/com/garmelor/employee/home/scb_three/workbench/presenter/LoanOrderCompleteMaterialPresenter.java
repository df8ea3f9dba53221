/*
 * Presenter for the supplementary-material screen: it sets up a single-column list with thin
 * dividers and an empty-state layout, then loads the material types for a product and loan. The
 * filled-in map is posted back unchanged. Both requests are registered through addDisposable.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderCompleteMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderCompleteMaterialView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.MaterialTypeBean;
import com.garmelor.model.view.RecycleViewDivider;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：补充资料
 */
public class LoanOrderCompleteMaterialPresenter extends BasePresenter<LoanOrderCompleteMaterialView> {

    public LoanOrderCompleteMaterialPresenter(LoanOrderCompleteMaterialView view) {
        super(view);
    }

    /**
     * Vertical list with 0.5dp dividers in the item_line color; the empty layout is shown until
     * the adapter has data.
     */
    public LoanOrderCompleteMaterialAdapter initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                1,
                DensityUtil.dp2px(getContext(),0.5f), getContext().getResources().getColor(R.color.item_line)));
        LoanOrderCompleteMaterialAdapter mAdapter = new LoanOrderCompleteMaterialAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);

        return mAdapter;
    }

    public void getMaterialTypeByProductNo(String productNo, LoanOrderEntity mItem,ICallBack<MaterialTypeBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        // Each filter is added only when present, so the request may carry productNo, loanNo, both
        // or neither.
        if(!TextUtils.isEmpty(productNo)){
            params.put("productNo",productNo);
        }
        if(mItem != null && !TextUtils.isEmpty(mItem.loanNo)){
            params.put("loanNo",mItem.loanNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).listMaterialType(params),iCallBack);
    }

    /**
     * The caller builds the whole parameter map; nothing is added or checked here.
     */
    public void submitAfterDoc(Map<String,String> params,ICallBack<BaseBean> iCallBack) {
        addDisposable(RetrofitUtil.create(Api.class).submitAfterDoc(params),iCallBack);
    }
}
