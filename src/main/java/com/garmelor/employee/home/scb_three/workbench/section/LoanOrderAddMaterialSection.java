/*
 * Edits the images filed under one material type of a loan order. On start it sets the title from
 * the type's name, loads the saved records for the loan and type into attachs, and shows each one
 * as a tile. It adds an add tile while there are fewer than nine. Picked paths become tiles and
 * are uploaded, and each returned URL becomes a record at the front of attachs. A deleted tile
 * drops the record at the same index, and confirm saves attachs and closes the screen on success.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderAddMaterialPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddMaterialView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.AttachBean;
import com.garmelor.model.entity.AttachEntity;
import com.garmelor.model.entity.MaterialTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanOrderAddMaterialSection extends BaseSection<LoanOrderAddMaterialPresenter> implements LoanOrderAddMaterialView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The cap is passed to every presenter call that opens the picker or changes the grid.
     */
    private static final int MAX_SELECT_COUNT = 9;
    private static final int REQUEST_CODE_CHOOSE = 1020;

    private TextView tvConfirm;
    private RecyclerView recyclerView;
    private LoanOrderAddMaterialAdapter mAdapter;

    private LoanOrderEntity loanOrderEntity;
    private MaterialTypeBean.DataBean materialBean;
    private List<AttachEntity> attachs = new ArrayList<>();
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;

    public LoanOrderAddMaterialSection(Object rootView) {
        super(rootView);
    }

    @Override
    public LoanOrderAddMaterialPresenter onCreatePresenter() {
        return new LoanOrderAddMaterialPresenter(this);
    }

    @Override
    protected void initViews() {
        loanOrderEntity = (LoanOrderEntity) getIntent().getSerializableExtra("order_bean");
        materialBean = (MaterialTypeBean.DataBean) getIntent().getSerializableExtra("material_type");

        // Without the extra, the title keeps its layout text.
        if (materialBean != null) {
            TextView tvTitle = findView(R.id.tv_add_tip);
            tvTitle.setText(String.format("请添加%s", materialBean.docName));
        }

        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);

        mAdapter = mPresenter.initRecyclerView(recyclerView);

        // 回显图片
        Map<String, String> params = new HashMap<>();
        // Each query key is added only when its extra was present.
        if (loanOrderEntity != null) {
            params.put("loanNo", loanOrderEntity.loanNo);
        }
        if (materialBean != null) {
            params.put("attachClassify", materialBean.docCode);
        }
        showLoading();
        mPresenter.reshowDoc(params, new ICallBack<AttachBean>() {
            @Override
            public void onSuccess(AttachBean attachBean) {
                hideLoading();
                if (attachBean == null) return;
                List<AttachEntity> data = attachBean.data;
                if (data == null || data.size() == 0) return;
                for (AttachEntity attach : data) {
                    // Records that came back with no classify take the type's code, so every
                    // record confirm sends carries one when the type is known.
                    if (TextUtils.isEmpty(attach.attachClassify) && materialBean != null) {
                        attach.attachClassify = materialBean.docCode;
                    }
                }
                // Records and tiles are built from the same list in the same order, so attachs
                // index i matches tile i.
                attachs.addAll(data);
                List<ImageItem> mData = new ArrayList<>(data.size());
                for (AttachEntity attach : data) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.webPath = attach.attachUrl;
                    imageItem.flag = "10";
                    mData.add(imageItem);
                }
                // Every record is a tile here, so nine records leave no add tile while eight get
                // one.
                if (data.size() < MAX_SELECT_COUNT) {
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

    // 点击加号
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageItem> mData = mAdapter.getData();

        // Flag "00" marks the add tile and opens the picker; any other tile is previewed.
        if ("00".equals(mData.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(mData.get(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        // The record is removed only if the index lies inside attachs: with two records, a delete
        // at position 2 removes the tile but no record.
        if (attachs.size() >= position + 1) {
            attachs.remove(position);
        }
    }

    // 选择图片 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or another request code changes nothing.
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
            // The full list is sent: loaded records, with classify filled in, and new uploads
            // alike.
            mPresenter.saveDoc(attachs, new ICallBack<BaseBean>() {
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
        // The new entries go in front, in the order of the picked tiles.
        int index = 0;
        for (String url : urls) {
            // Each record gets attachType "1", the URL, and the loan and type fields when the
            // extras were present.
            AttachEntity attach = new AttachEntity();
            if (loanOrderEntity != null) {
                attach.loanNo = loanOrderEntity.loanNo;
            }
            if (materialBean != null) {
                attach.attachClassify = materialBean.docCode;
                attach.attachName = materialBean.docName;
            }
            attach.attachType = "1";
            attach.attachUrl = url;
            // With attachs [X] and URLs [u1, u2], index++ inserts at 0 then 1, giving [u1, u2, X].
            attachs.add(index++, attach);
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Each delete at 0 shifts the rest forward, so two pending tiles take two rounds.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), msg);
    }
}
