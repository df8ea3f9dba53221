/*
 * Lets the user copy a storage-out bill link and submit receipt images for one storage-out number.
 * StorageOutManagerSection opens it for status "5" records, passing both values as intent extras.
 * Images follow the same pick, tile, upload and URL-collect path as the apply form, with the URLs
 * kept in resultImagesList. Submit sends the number and those URLs; on success the screen returns
 * RESULT_OK and closes, which makes the calling list reload page 1.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.Utils;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageOutAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageOutSuccessPresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageOutSuccessView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

public class StorageOutSuccessSection extends BaseSection<StorageOutSuccessPresenter> implements StorageOutSuccessView, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private String mStorageOutNo;
    StorageOutAdapter mAdapter;
    private TextView mCopyTv;
    private TextView mSubmit;
    private RecyclerView mViewRecycler;
    ArrayList<String> resultImagesList = new ArrayList<>();
    private static final int REQUEST_CODE_CHOOSE = 1030; //图片选择回掉Code
    private static final int MAX_SELECT_COUNT = 9; //图片选择最大图片量
    private int mPendingCount;
    private String mOutStorageBillUrl;

    @Override
    public StorageOutSuccessPresenter onCreatePresenter() {
        return new StorageOutSuccessPresenter(this);
    }

    public StorageOutSuccessSection(Object target) {
        super(target);
    }

    @Override
    protected void initViews() {
        // Both extras come from StorageOutManagerSection.statusClick and are read once here.
        mStorageOutNo = getIntent().getStringExtra("istorageOutNo");
        mOutStorageBillUrl = getIntent().getStringExtra("intent_stroage_search_data");
        mCopyTv = findView(R.id.tv_copy);
        mSubmit = findView(R.id.submit);
        mViewRecycler = findView(R.id.recycler_view);
        // All wiring happens in initViews because initEvents is empty.
        mAdapter = mPresenter.initRecyclerView(mViewRecycler);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mCopyTv.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> resultPaths = Matisse.obtainPathResult(data);
            mPresenter.updateUi(mAdapter, resultPaths, MAX_SELECT_COUNT);
            mPendingCount = resultPaths.size();
            showLoading();
            // The upload runs asynchronously and ends in uploadFileSucc or uploadFileFail;
            // mPendingCount is set first so a failure knows how many tiles to remove.
            mPresenter.uploadImageFiles(resultPaths);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        // The tile and the URL at the same index are removed together, so both lists must stay
        // aligned.
        resultImagesList.remove(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<ImageItem> dataList = (ArrayList<ImageItem>) mAdapter.getData();
        // Flag "00" marks the add tile, which opens the picker; any other tile opens a preview.
        if ("00".equals(dataList.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE, MimeType.ofAll());
        } else {
            mPresenter.preview(dataList.get(position));
        }
    }

    @Override
    public void uploadFileSucc(FileBean bean) {
        hideLoading();
        if (bean.getData() != null && bean.getData().size() > 0) {
            // Uploaded URLs go in front. A failed upload adds nothing, and uploadFileFail takes
            // its tiles out again.
            resultImagesList.addAll(0, bean.getData());
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.info(getContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // uploadReceipt runs only when TextUtil.check accepts the current URL list.
                if (TextUtil.check(resultImagesList, "请上传图片")) {
                    mPresenter.uploadReceipt(mStorageOutNo, resultImagesList);
                }
                break;
            case R.id.tv_copy:
                // A null or empty bill URL shows a message instead of copying.
                if (!TextUtils.isEmpty(mOutStorageBillUrl)) {
                    Utils.copyText(mOutStorageBillUrl, getContext());

                } else {
                    Toasty.info(getContext(), "下载订单链接获取失败");
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        hideLoading();
        // RESULT_OK tells the list screen to reload from page 1.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFail(String message) {
        // On failure the screen stays open with its images, so the user can submit again.
        hideLoading();
        Toasty.info(getContext(), message);
    }
}
