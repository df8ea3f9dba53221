/*
 * Edits the attachment images of one contract in a loan order. On start it loads the saved records
 * for the loan and contract type, keeps them all in contracts, and shows the non-video ones as
 * tiles. Picked paths become tiles at once and are then uploaded; each returned URL becomes a new
 * record at the front of contracts. Deleting a tile drops its matching record. Confirm saves the
 * whole list and closes the screen on success.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderAddContractPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddContractView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.ContractBean;
import com.garmelor.model.entity.ContractEntity;
import com.garmelor.model.entity.ContractTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanOrderAddContractSection extends BaseSection<LoanOrderAddContractPresenter> implements LoanOrderAddContractView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same cap is passed to every presenter call that opens the picker or changes the grid.
     */
    private static final int MAX_SELECT_COUNT = 9;
    /**
     * onActivityResult uses this code to tell the picker's result apart from any other.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020;

    private TextView tvConfirm;
    private RecyclerView recyclerView;
    private LoanOrderAddMaterialAdapter mAdapter;

    private LoanOrderEntity loanOrderEntity;
    private ContractTypeBean.DataBean contractBean;
    /**
     * This is the list confirm saves: entries loaded at start plus one per uploaded URL, put in
     * front like the picked tiles, so its records with a tile stand in the grid's order.
     */
    private List<ContractEntity> contracts = new ArrayList<>();
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;

    public LoanOrderAddContractSection(Object rootView) {
        super(rootView);
    }

    @Override
    public LoanOrderAddContractPresenter onCreatePresenter() {
        return new LoanOrderAddContractPresenter(this);
    }

    @Override
    protected void initViews() {
        loanOrderEntity = (LoanOrderEntity) getIntent().getSerializableExtra("order_bean");
        contractBean = (ContractTypeBean.DataBean) getIntent().getSerializableExtra("contract_type");

        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);

        mAdapter = mPresenter.initRecyclerView(recyclerView);

        // 回显图片
        Map<String, String> params = new HashMap<>();
        // Each key is added only when its extra was present, so a missing extra sends the query
        // without that key.
        if (loanOrderEntity != null) {
            params.put("loanNo", loanOrderEntity.loanNo);
        }
        if (contractBean != null) {
            params.put("loanContractNo", contractBean.loanContractNo);
        }
        showLoading();
        mPresenter.reshowContract(params, new ICallBack<ContractBean>() {
            @Override
            public void onSuccess(ContractBean contractBean) {
                hideLoading();
                // Inside this callback contractBean is the response, which hides the field of the
                // same name; the field itself is left as it was.
                if (contractBean == null) return;
                List<ContractEntity> data = contractBean.data;
                if (data == null || data.size() == 0) return;
                // Video records are kept here too, so confirm saves them again even though they
                // get no tile.
                contracts.addAll(data);
                List<ImageItem> mData = new ArrayList<>();
                for (ContractEntity contract : data) {
                    if ("2".equals(contract.attachType)) continue;
                    ImageItem imageItem = new ImageItem();
                    imageItem.webPath = contract.attachmentUrl;
                    // Flag "10" marks a shown image and "00" marks the add tile; onItemClick opens
                    // the picker only for "00".
                    imageItem.flag = "10";
                    mData.add(imageItem);
                }
                // The count covers only the image tiles, so with 8 shown an add tile follows, and
                // with 9 it does not.
                if (mData.size() < MAX_SELECT_COUNT) {
                    ImageItem item = new ImageItem();
                    item.flag = "00";
                    mData.add(item);
                }
                mAdapter.setNewData(mData);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(), msg);
            }
        });
    }

    @Override
    protected void initEvents() {
        tvConfirm.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageItem> mData = mAdapter.getData();

        if ("00".equals(mData.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(mData.get(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: with contracts [image A, video V, image B] and position 1, A counts as tile 0.
        // V is skipped without counting, because the && stops before tile++. B is tile 1, so B is
        // removed.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        // The tile's record is the one at its position among the records with a tile; video
        // records (attachType "2") have none. A picked image whose upload has not returned has no
        // record, and past the end nothing is removed.
        for (int i = 0, tile = 0; i < contracts.size(); i++) {
            if (!"2".equals(contracts.get(i).attachType) && tile++ == position) {
                contracts.remove(i);
                break;
            }
        }
    }

    // 选择图片 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code leaves the grid and the list as they are.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            mPresenter.updateUi(mAdapter, result, MAX_SELECT_COUNT);
            mPendingCount = result.size();
            showLoading();
            // The answer arrives in uploadFileSucc or uploadFileFail, each of which hides the
            // loading shown above.
            mPresenter.uploadFiles(result);// 上传图片
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            showLoading();
            // The full list goes out: loaded records, video ones and new uploads.
            mPresenter.saveContracts(contracts, new ICallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    hideLoading();
                    Toasty.success(getContext(), "保存成功");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    Toasty.error(getContext(), msg);
                }
            });
        }
    }

    @Override
    public void uploadFileSucc(FileBean fileBean) {
        hideLoading();
        List<String> urls = fileBean.getData();
        int index = 0;
        // Each URL becomes a new image record with attachType "1", filled from the extras when
        // they were present.
        for (String url : urls) {
            ContractEntity contract = new ContractEntity();
            if (loanOrderEntity != null) {
                contract.loanNo = loanOrderEntity.loanNo;
            }
            if (contractBean != null) {
                contract.loanContractNo = contractBean.loanContractNo;
                contract.attachmentName = contractBean.contractName;
            }
            contract.attachType = "1";
            contract.attachmentUrl = url;
            // index++ inserts at 0, 1, 2 and so on, keeping the URL order: with contracts [X] and
            // URLs [u1, u2], the list becomes [u1, u2, X].
            contracts.add(index++, contract);
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Each delete at 0 shifts the rest forward, so three rounds remove the three front
            // tiles.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), msg);
    }
}
