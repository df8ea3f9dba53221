/*
 * Lets the user pick a single video into a three-column grid, upload it, and load or save contract
 * records for an order. The grid's adapter data list is shared state: "00" marks the one
 * add-placeholder tile and "10" marks newly picked local paths. selectPics checks storage
 * permissions, counts the remaining slots and opens a video-only picker. The caller feeds picked
 * paths to updateUi, and deleteFromUi removes tiles. uploadFiles reports to the view, while
 * reshowContract and saveContracts pass server replies to the caller's callback.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.GifSizeFilter;
import com.garmelor.basecore.widget.MyGlideEngine;
import com.garmelor.basecore.widget.VideoSizeFilter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddVideoView;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.ContractBean;
import com.garmelor.model.entity.ContractEntity;
import com.garmelor.model.view.RecycleViewDivider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：提交合同/协议
 */

public class LoanOrderAddVideoPresenter extends BasePresenter<LoanOrderAddVideoView> {

    public LoanOrderAddVideoPresenter(LoanOrderAddVideoView loanOrderAddVideoView) {
        super(loanOrderAddVideoView);
    }

    /**
     * The argument only guards against a full grid and switches numbered selection. The picker
     * itself always allows exactly one video whatever the remaining count. Camera capture is off,
     * so the file-provider strategy is configured but has no effect here. The result returns to
     * the host activity under requestCode.
     */
    private void getPics(int maxSeclectCount, int requestCode) {
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofVideo())
                .countable(maxSeclectCount != 1)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .addFilter(new VideoSizeFilter())
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. "设置" opens this app's system
     * settings, and "取消" just closes it.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                })
                .setNegativeButton("取消", null)

                .setCancelable(false)

                .show();
    }

    /**
     * The grid uses the same adapter type and item layout as the material screen. Binding it here
     * makes getData() the list that the other methods edit.
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView rvMaterial) {
        rvMaterial.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMaterial.addItemDecoration(new RecycleViewDivider(getContext(), 1, DensityUtil.dp2px(getContext(), 20), Color.WHITE));

        LoanOrderAddMaterialAdapter mAdapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(rvMaterial);
        mAdapter.openLoadAnimation();

        return mAdapter;
    }

    /**
     * 计算还可以选择的数量
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter, int maxSeclectCount) {
        // Counts every item that is not the "00" placeholder. Example: max 3 with data [10, 00]
        // gives 3 - 1 = 2. A full grid gives 0, which getPics rejects.
        int count = 0;
              /* 计算已选中的数量*/
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!"00".equals(mAdapter.getData().get(i).flag)) {
                count++;
            }
        }

        //最大数量减去已选中的数量
        return maxSeclectCount - count;
    }

    /**
     * 删除指定位置的item
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int maxImageCount) {
        // Example with max 2: [v1, v2] minus position 0 becomes [v2], which is below max, so a
        // "00" tile is appended: [v2, 00].
        List<ImageItem> dataList = mAdapter.getData();
        dataList.remove(position);
        //如果不满足最大数量加载拍照
        addDefaultItem(dataList, maxImageCount);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The placeholder is appended last, and only if the list is short of the maximum and has none
     * already.
     */
    private void addDefaultItem(List<ImageItem> dataList, int maxImageCount) {
        //如果不满足最大数量加载拍照
        if (dataList.size() < maxImageCount) {
            boolean isAdd = true;
            for (ImageItem item : dataList) {
                if ("00".equals(item.flag)) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                ImageItem imageItem = new ImageItem();
                imageItem.flag = "00";
                dataList.add(imageItem);
            }

        }
    }


    /**
     * Only a true emission, meaning both storage permissions were granted, opens the picker.
     * Anything else shows the settings dialog.
     */
    public void selectPics(final LoanOrderAddMaterialAdapter mAdapter, final int maxCount, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // 全部权限已经申请成功
                                    int countable = calculateCountCanSelect(mAdapter, maxCount);
                                    getPics(countable, requestCode);

                                } else {
                                    showMissingPermissionDialog();
                                }
                            }
                        }
                ));

    }

    /**
     * The item is sent whole to PreviewActivity as the "selectedPic" extra.
     */
    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * Reverse iteration with insertion at index 0 keeps the picked order at the front. Example
     * with max 1: data [00] plus pick [v] gives [v, 00], which has size 2 = max+1, so the
     * placeholder is removed.
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> selectedPic, int maxCount) {
        if (selectedPic != null && selectedPic.size() > 0) {
            List<ImageItem> datas = mAdapter.getData();

            for (int i = 0; i < selectedPic.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.localPath = selectedPic.get(selectedPic.size() - i - 1);
                imageItem.flag = "10";

                datas.add(0, imageItem);
            }

            // 如果超过最大数量，就需要把最后一个移除，因为最后一个可能是 方形图片加号选择图
            if (datas.size() == maxCount + 1) {
                datas.remove(datas.size() - 1);

            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传文件
     */
    public void uploadFiles(List<String> selectedPic) {
        // Returns silently for null or empty input. Empty path strings are skipped before building
        // File objects.
        if (selectedPic == null || selectedPic.size() == 0) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : selectedPic) {
            if (!TextUtils.isEmpty(path)) {
                files.add(new File(path));
            }
        }
        // The view is notified only if it is still attached when the upload finishes.
        uploadFiles(files, new ICallBack<FileBean>() {          @Override
            public void onSuccess(FileBean fileBean) {
                if (isViewAttach()) {
                    mView.uploadFileSucc(fileBean);
                }
            }

            @Override
            public void onFail(String code) {
                if (isViewAttach()) {
                    mView.uploadFileFail(code);
                }
            }
        });
    }


    /**
     * 回显合同
     */
    public void reshowContract(Map<String, String> data, ICallBack<ContractBean> callback) {
        // The query map is forwarded unchanged, and the reply goes to the supplied callback.
        addDisposable(RetrofitUtil.create(Api.class).reshowContract(data), callback);
    }

    /**
     * 保存合同
     *
     * @param dataRows List<ContractEntity>
     */
    public void saveContracts(List<ContractEntity> dataRows, ICallBack<BaseBean> callback) {
        // The contract rows become one JSON array string, and a null list serializes as "null".
        Gson gson = new Gson();
        // The JSON is posted as the "list" field.
        String contracts = gson.toJson(dataRows);
        Map<String, String> data = new HashMap<>();
        data.put("list", contracts);
        addDisposable(RetrofitUtil.create(Api.class).saveContracts(data), callback);
    }
}
