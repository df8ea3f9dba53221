/*
 * Backs the list of contract types that must be uploaded for a loan order. It sets up a vertical
 * list with thin dividers and an empty view, and passes the loan order number to the server to
 * learn the types. Once the contracts are ready, submitAfterDoc sends the caller's map. Both
 * requests report to a callback supplied by the caller.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderUploadContractListAdapter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadContractListView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.ContractTypeBean;
import com.garmelor.model.view.RecycleViewDivider;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class LoanOrderUploadContractListPresenter extends BasePresenter<LoanOrderUploadContractListView> {
    public LoanOrderUploadContractListPresenter(LoanOrderUploadContractListView mView) {
        super(mView);
    }

    public LoanOrderUploadContractListAdapter initRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is 0.5dp in item_line color, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(),0.5f), getContext().getResources().getColor(R.color.item_line)));
        LoanOrderUploadContractListAdapter mAdapter = new LoanOrderUploadContractListAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty);
        return mAdapter;
    }

    /**
     * 根据借款编号查询需要上传合同的类型
     */
    public void getContractTypeByLoanNo(LoanOrderEntity entity, ICallBack<ContractTypeBean> callBack){
        Map<String, String> map = new HashMap<>();
        // With a null entity the request goes out with an empty map. A non-null entity's loanNo is
        // put even if null.
        if(entity != null){
            map.put("loanNo", entity.loanNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).listContractType(map), callBack);
    }

    /**
     * 提交合同
     */
    public void submitAfterDoc(Map<String,String> map, ICallBack<BaseBean> callBack){
        // The caller's map is sent as is. The response and any failure go to callBack, and the
        // request is tracked by addDisposable.
        addDisposable(RetrofitUtil.create(Api.class).submitAfterDoc(map), callBack);
    }
}
