/*
 * Lists the contract types of a loan order, opens the add-contract screen for a tapped type, and
 * then submits the order once its contracts are done. The order arrives in the arguments as
 * "order_bean" during initViews and is used by every later step. onResume reloads the types on
 * each return, so the list reflects contracts added on the pushed screen. The next button sends
 * the loan number and, on success, posts a red-number update and a completion event before
 * closing.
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
import com.garmelor.employee.home.common.event.CompleteContractSuccEvent;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderUploadContractListAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderUploadContractListPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderAddContractActivity;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadContractListView;
import com.garmelor.model.entity.ContractTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *  显示合同列表, 点击进新增合同页
 */
public class LoanOrderUploadContractListSection extends BaseSection<LoanOrderUploadContractListPresenter> implements LoanOrderUploadContractListView {
    private LoanOrderUploadContractListAdapter mAdapter;
    private TextView tvNext;

    private LoanOrderEntity loanOrderEntity;

    public LoanOrderUploadContractListSection(Object arg) {
        super(arg);
    }

    @Override
    public LoanOrderUploadContractListPresenter onCreatePresenter() {
        return new LoanOrderUploadContractListPresenter(this);
    }

    @Override
    protected void initViews() {
        // May be null; later steps then leave the order out of the extras and the request
        // parameters.
        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        RecyclerView recyclerView = findView(R.id.recyclerView);
        tvNext = findView(R.id.tv_next);
        mAdapter = mPresenter.initRecyclerView(recyclerView);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped type and the order are passed as extras to the add-contract screen,
                // and either one is omitted when null.
                ContractTypeBean.DataBean item = mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), LoanOrderAddContractActivity.class);
                if(item != null) {
                    intent.putExtra("contract_type", item);
                }
                if(loanOrderEntity != null) {
                    intent.putExtra("order_bean", loanOrderEntity);
                }
                startActivity(intent);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Without an order the request goes out with an empty parameter map.
                Map<String, String>param = new HashMap<>();
                if(loanOrderEntity != null) {
                    param.put("loanNo", loanOrderEntity.loanNo);
                }
                mPresenter.submitAfterDoc(param, new ICallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        hideLoading();

                        SparseBooleanArray booleanArray = new SparseBooleanArray();
                        // Posts an UpdateRedNumBean with key 3 set to false, then the completion
                        // event with the loan number, before closing.
                        booleanArray.put(3, false);
                        UpdateRedNumBean updateRedNumBean = new UpdateRedNumBean(booleanArray);
                        RxBus.get().post(updateRedNumBean );

                        CompleteContractSuccEvent completeContractSuccEvent = new CompleteContractSuccEvent();
                        if(loanOrderEntity != null) {
                            completeContractSuccEvent.loanNo = loanOrderEntity.loanNo;
                        }
                        RxBus.get().post(completeContractSuccEvent);
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        // On failure the screen stays open, so the user can press next again.
                        Toasty.error(getContext(), error);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so contracts added on the pushed screen show
        // up here; a null response or null data leaves the current list in place.
        mPresenter.getContractTypeByLoanNo(loanOrderEntity, new ICallBack<ContractTypeBean>() {
            @Override
            public void onSuccess(ContractTypeBean response) {
                if (response != null && response.data != null) {
                    mAdapter.setNewData(response.data);
                }
            }

            @Override
            public void onFail(String error) {
                Toasty.error(getContext(), error);
            }
        });
    }
}
