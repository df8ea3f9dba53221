/*
 * Form for applying to take a car out of storage, prefilled from an intent extra. The user fills
 * in the department, picks a disposal result from a list the server sends, enters an amount and
 * attaches images. setDate accepts either a StorageInSearchBean.Data or a StorageOutDetail.Data;
 * the second also prefills the result fields and earlier images. Each picked image is shown as a
 * tile, then uploaded, and the returned URLs collect in resultImagesList, which submit sends with
 * the text fields. A successful apply opens the history screen and closes this form.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.StorageOutAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.StorageOutPresenter;
import com.garmelor.employee.home.scb_three.home.ui.StorageInOutHistoryActivity;
import com.garmelor.employee.home.scb_three.home.view.StorageOutView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;
import com.garmelor.model.home.storageInOut.StorageOutDetail;
import com.garmelor.model.util.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户出库
 */
public class StorageOutSection extends BaseSection<StorageOutPresenter> implements StorageOutView, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mNameTv;
    private TextView mOrderNoTv;
    private TextView mCarNoTv;
    private TextView mCarAddressNoTv;
    private EditText mApartmentTv;
    private TextView mResultTitle;
    private TextView mResultTv;
    private TextView mResultMoneyTitle;
    private EditText mResultMoneyTv;
    private RecyclerView mViewRecycler;
    private Button mConfirmBtn;
    /**
     * Server URLs sent by submit; positions are meant to match the adapter's image tiles, since
     * onItemChildClick removes the same index from both.
     */
    ArrayList<String> resultImagesList = new ArrayList<>();

    StorageOutAdapter mAdapter;
    private static final int REQUEST_CODE_CHOOSE = 1030; //图片选择回掉Code
    private static final int MAX_SELECT_COUNT = 9; //图片选择最大图片量
    /**
     * Number of tiles added by the latest pick, so uploadFileFail knows how many to take out
     * again.
     */
    private int mPendingCount;

    @Override
    public StorageOutPresenter onCreatePresenter() {
        return new StorageOutPresenter(this);
    }

    public StorageOutSection(Object target) {
        super(target);
    }

    @Override
    protected void initViews() {
        mNameTv = findView(R.id.tv_name);
        mOrderNoTv = findView(R.id.tv_order_no);
        mCarNoTv = findView(R.id.tv_car_no);
        mCarAddressNoTv = findView(R.id.tv_car_address_no);
        mApartmentTv = findView(R.id.tv_apartment);
        mResultTitle = findView(R.id.title_result);
        mResultTv = findView(R.id.tv_result);
        mResultMoneyTitle = findView(R.id.title_result_money);
        mResultMoneyTv = findView(R.id.tv_result_money);
        mViewRecycler = findView(R.id.recycler_view);
        mConfirmBtn = findView(R.id.btn_confirm);

        mConfirmBtn.setOnClickListener(this);
        mResultTv.setOnClickListener(this);

    }

    @Override
    protected void initEvents() {

        // May be null or of either supported type; setDate handles both, and any other type leaves
        // the four fields empty.
        Serializable mData = getIntent().getSerializableExtra("intent_stroage_search_data");

        mResultTitle.setText(TextUtil.suffixStar(getContext().getString(R.string.string_title_result)));
        mResultMoneyTitle.setText(TextUtil.suffixStar(getContext().getString(R.string.string_title_result_money)));

        // The adapter has to be set before setDate, which reads its current items.
        mAdapter = mPresenter.initRecyclerView(mViewRecycler);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        setDate(mData);
    }


    private void setDate(Serializable mData) {
        String mCustomerName = "";
        String mStorageInNo = "";
        String mCarPlateNo = "";
        String mCarVinNo = "";
        if (mData != null && mData instanceof StorageInSearchBean.Data) {
            StorageInSearchBean.Data searchData = (StorageInSearchBean.Data) mData;
            mCustomerName = searchData.getMemberName();
            mStorageInNo = searchData.getStorageInNo();
            mCarPlateNo = searchData.getCarPlateNo();
            mCarVinNo = searchData.getCarVinNo();

        } else if (mData != null && mData instanceof StorageOutDetail.Data) {
            StorageOutDetail.Data outData = (StorageOutDetail.Data) mData;
            mCustomerName = outData.getCustomerName();
            mStorageInNo = outData.getStorageInNo();
            mCarPlateNo = outData.getCarPlateNo();
            mCarVinNo = outData.getCarVinNo();
            mApartmentTv.setText(outData.getApplyDeptName());
            mResultTv.setText(outData.getDisposeResult());
            mResultMoneyTv.setText(outData.getDisposeAmt());

            // Images from an earlier apply become the starting URL list, so submit sends them
            // again unless they are deleted; a null list becomes empty.
            resultImagesList = outData.getUrlList() != null ? outData.getUrlList() : new ArrayList<>();

            if (resultImagesList != null && resultImagesList.size() > 0) {
                List<ImageItem> dataList = mAdapter.getData();
                // Each URL is inserted at index 0, walking from the last, so the order is kept ahead
                // of the adapter's existing items: URLs [a, b] give [a, b, ...].
                for (int i = resultImagesList.size() - 1; i >= 0; i--) {
                    ImageItem item = new ImageItem();
                    item.webPath = resultImagesList.get(i);
                    // Flag "10" marks a tile that already has a web URL; onItemClick previews any
                    // tile whose flag is not "00".
                    item.flag = "10";
                    dataList.add(0, item);
                }
                mAdapter.setNewData(dataList);
            }
        }
        // Without a matching data type these set empty text, and submit's checks then run against
        // the empty fields.
        mNameTv.setText(mCustomerName);
        mOrderNoTv.setText(mStorageInNo);
        mCarNoTv.setText(mCarPlateNo);
        mCarAddressNoTv.setText(mCarVinNo);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> resultPaths = Matisse.obtainPathResult(data);
            // The presenter adds tiles for the local paths before the upload finishes.
            mPresenter.updateUi(mAdapter, resultPaths, MAX_SELECT_COUNT);
            mPendingCount = resultPaths.size();
            showLoading();
            // The upload runs asynchronously and ends in uploadFileSucc or uploadFileFail.
            mPresenter.uploadImageFiles(resultPaths);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
            case R.id.tv_result:
                KeyboardUtil.hideKeyboard(v);
                showLoading();
                // Fetches the disposal-result options; the reply arrives in onSuccessCarHandel,
                // which hides the loading indicator.
                mPresenter.carGetHande();
                break;
        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        // The checks run in on-screen order and the first one that fails returns, so only that
        // field's message applies.
        if (!TextUtil.check(mNameTv, "客户姓名为空")) {
            return;
        }
        if (!TextUtil.check(mOrderNoTv, "入库单号为空")) {
            return;
        }
        if (!TextUtil.check(mCarNoTv, "车牌号为空")) {
            return;
        }
        if (!TextUtil.check(mCarAddressNoTv, "车架号为空")) {
            return;
        }
        if (!TextUtil.check(mApartmentTv, "发起部门为空")) {
            return;
        }
        if (!TextUtil.check(mResultTv, "处置结果为空")) {
            return;
        }
        if (!TextUtil.check(mResultMoneyTv, "处置金额为空")) {
            return;
        }

        // Only the department text is trimmed; the image list sent is resultImagesList as it
        // stands now.
        mPresenter.requestCarOutApply(mNameTv.getText().toString(), mOrderNoTv.getText().toString(), mCarNoTv.getText().toString(),
                mCarAddressNoTv.getText().toString(), mApartmentTv.getText().toString().trim(), mResultTv.getText().toString(), mResultMoneyTv.getText().toString()
                , resultImagesList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the tile and the URL at the same index, which assumes both lists still line up.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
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
    public void onSuccess(BaseBean baseBean) {
        hideLoading();

        // Opens StorageInOutHistoryActivity with "2" and "3", then closes this form.
        StorageInOutHistoryActivity.startStorageInOutHistoryActivity(getContext(), "2", "3");

        finish();
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        Toasty.info(getContext(), message);
    }


    @Override
    public void onSuccessCarHandel(List<String> list) {
        hideLoading();

        // A single-column picker; the chosen entry is written into the result field that submit
        // checks.
        mPresenter.showOptionPicker(list, null, null, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                Toasty.info(getContext(), list.get(options1));
                mResultTv.setText(list.get(options1));
            }
        });
    }

    @Override
    public void uploadFileSucc(FileBean bean) {
        hideLoading();
        if (bean.getData() != null && bean.getData().size() > 0) {
            // Uploaded URLs go in front of resultImagesList. A failed upload adds nothing, and
            // uploadFileFail takes its tiles out again.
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
        // Reset so a later failure removes only the tiles from its own round.
        mPendingCount = 0;
        Toasty.info(getContext(), msg);
    }

}
