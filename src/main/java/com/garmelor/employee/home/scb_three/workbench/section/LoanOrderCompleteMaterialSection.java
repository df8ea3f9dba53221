/*
 * Lists the material types returned for a product and loan order, opens
 * LoanOrderAddMaterialActivity for the tapped type, and finishes the step through submitAfterDoc.
 * initViews only reads the arguments and builds the grid. onResume reloads the types each time the
 * screen comes back, so returning from the add screen refreshes the list. On a successful submit
 * it posts a badge update and a CompleteMaterialSuccEvent on RxBus, then finishes.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteMaterialSuccEvent;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderCompleteMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderCompleteMaterialPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderAddMaterialActivity;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderCompleteMaterialView;
import com.garmelor.model.entity.MaterialTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class LoanOrderCompleteMaterialSection extends BaseSection<LoanOrderCompleteMaterialPresenter> implements LoanOrderCompleteMaterialView {

    private String productNo;
    private LoanOrderCompleteMaterialAdapter mAdapter;
    private TextView tvNext;
    private LoanOrderEntity loanOrderEntity;


    public LoanOrderCompleteMaterialSection(Object host) {
        super(host);
    }

    @Override
    public LoanOrderCompleteMaterialPresenter onCreatePresenter() {
        return new LoanOrderCompleteMaterialPresenter(this);
    }

    @Override
    protected void initViews() {

        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        // Defaults to an empty string when the argument is missing. It is passed unchanged to the
        // type request.
        productNo = getArguments().getString("productNo", "");
        RecyclerView rv = findView(R.id.recyclerView);
        tvNext = findView(R.id.tv_next);
        mAdapter = mPresenter.initRecyclerView(rv);

    }

    @Override
    protected void initEvents() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped type is handed to the add screen. The order extra is left out when no
                // order was given.
                MaterialTypeBean.DataBean materialTypeBean = mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), LoanOrderAddMaterialActivity.class);
                intent.putExtra("material_type", materialTypeBean);
                if (null != loanOrderEntity) {
                    intent.putExtra("order_bean", loanOrderEntity);
                }
                startActivity(intent);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading();
                // When there is no order, an empty map is submitted.
                Map<String, String> params = new HashMap<>();
                if (null != loanOrderEntity) {
                    params.put("loanNo", loanOrderEntity.loanNo);
                }
                mPresenter.submitAfterDoc(params, new ICallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        hideLoading();
                        SparseBooleanArray booleanArray = new SparseBooleanArray();
                        // The badge update carries key 1 set to false.
                        booleanArray.put(1, false);
                        UpdateRedNumBean numBean = new UpdateRedNumBean(booleanArray);
                        RxBus.get().post(numBean);

                        CompleteMaterialSuccEvent succEvent = new CompleteMaterialSuccEvent();
                        if (null != loanOrderEntity) {
                            succEvent.loanNo = loanOrderEntity.loanNo;
                        }
                        RxBus.get().post(succEvent);
                        // Finishes only after both events have been posted.
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        Toasty.error(getContext(), error);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        showLoading();
        mPresenter.getMaterialTypeByProductNo(productNo, loanOrderEntity, new ICallBack<MaterialTypeBean>() {
            @Override
            public void onSuccess(MaterialTypeBean data) {
                hideLoading();
                // A null response keeps the list that is already shown.
                if (data == null || data.data == null) {
                    return;
                }
                mAdapter.setNewData(data.data);
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                Toasty.error(getContext(), error);
            }
        });
    }
}
