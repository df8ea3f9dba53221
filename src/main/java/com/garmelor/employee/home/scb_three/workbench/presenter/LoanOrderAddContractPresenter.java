/*
 * Manages a three-column grid of picture items used to attach contract materials to a loan order.
 * Items flagged "00" are the add-slot placeholder and "10" marks a locally picked image.
 * selectPics requests storage permission and opens the image picker for only as many images as
 * remain free. updateUi merges the returned paths into the adapter's list, and deleteFromUi
 * restores the placeholder after a removal. uploadFiles sends picked files and reports through the
 * view's uploadFileSucc or uploadFileFail, while reshowContract and saveContracts load and store
 * contract data through Api.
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
import android.support.v7.widget.LinearLayoutManager;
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
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddContractView;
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

public class LoanOrderAddContractPresenter extends BasePresenter<LoanOrderAddContractView> {

    public LoanOrderAddContractPresenter(LoanOrderAddContractView view) {
        super(view);
    }

    /**
     * 从相册中选择图片(指定可以选择的最大数)
     */
    private void getPics(int maxCount, int requestCode) {

        // selectPics passes the remaining count here, so opening the picker when every slot is
        // already filled reaches this throw.
        if (maxCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxCount);
        }

        // getContext() must be an Activity. The chosen images are returned to that activity's
        // result handler under requestCode, and a single-image pick turns off the numbered
        // selection badges.
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofImage()) // 选择mime的类型
                .countable(maxCount == 1 ? false : true) // 显示选中的数目
                .maxSelectable(maxCount) // 图片选择的最多数量
                .capture(true) // 是否提供拍照功能,兼容7.0系统需要下面的配置
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))//存储到哪里
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024)) // 设置图片筛选
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150)) // 显示的图片大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置横竖屏幕方向的限制选择
                .thumbnailScale(0.85f) // 设置缩放比例
                .imageEngine(new MyGlideEngine()) // 指定Image Engine
                .forResult(requestCode); // 设置RequestCode
    }

    /**
     * 显示拒绝存储的提示框
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be dismissed by tapping outside; the user must choose "设置" or "取消".
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page so the storage permission can be
                        // granted by hand.
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 初始化recyclerView数据
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView recyclerView) {
        // 创建布局管理对象，三列
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 设置item的分隔线
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        // recyclerView添加适配器
        LoanOrderAddMaterialAdapter adapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        // Binding attaches the adapter to this RecyclerView; the caller keeps the returned adapter
        // for the list-editing methods below.
        adapter.bindToRecyclerView(recyclerView);
        // 初始化动画效果
        adapter.openLoadAnimation();
        return adapter;
    }

    /**
     * 计算当前可选的图片数量
     *
     * @param mMaxCount --可以选的图片最大数量
     * @return --当前可以选的图片数量
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter, int mMaxCount) {
        // Counts real images, meaning every item whose flag is not "00". Example: with max 9 and
        // items [10, 10, 00], two are counted and 7 may still be picked.
        int selectedCount = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!"00".equals(mAdapter.getData().get(i).flag)) {
                selectedCount++;
            }
        }
        return mMaxCount - selectedCount;
    }

    /**
     * 删除本地以选择的图片
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int maxCount) {
        // The adapter's own list is edited in place, so notifyDataSetChanged below is what redraws
        // the grid.
        List<ImageItem> imgItems = mAdapter.getData();
        // An out-of-range position throws IndexOutOfBoundsException before anything changes.
        imgItems.remove(position);
        // After a removal the list is below max, so the placeholder returns if it was gone.
        // Example: with max 3, removing b from [a, b, c] gives [a, c, 00].
        addDefaultItem(imgItems, maxCount);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 如果图片没有达到最大张数时, 给最后一个位置添加一个空白的, 提供用户点击
     */
    private void addDefaultItem(List<ImageItem> imgItems, int maxCount) {
        // At or above maxCount no placeholder is added, so a full grid shows only images.
        if (imgItems.size() < maxCount) {
            boolean isContaintEmpty = false;
            for (ImageItem imageItem : imgItems) {
                // 如果list中已经包含空白的, 就退出循环判断, 直接显示最后一个位置
                if ("00".equals(imageItem.flag)) {
                    isContaintEmpty = true;
                    break;
                }
            }
            // 给最后一个位置, 添加一个空白的
            if (!isContaintEmpty) {
                ImageItem imageItem1 = new ImageItem();
                imageItem1.flag = "00";
                imgItems.add(imageItem1);
            }
        }
    }

    /**
     * 从相册中选择图片
     */
    public void selectPics(final LoanOrderAddMaterialAdapter mAdapter, final int maxCount, final int requestCode) {
        // getContext() must be a BaseActivity and mView a BaseSection, or these casts throw
        // ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        // 动态申请读，写sdcard权限
        ((BaseSection) mView).addDisposable(rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true only when both storage permissions are granted.
                        if (granted) {
                            int canSelectCount = calculateCountCanSelect(mAdapter, maxCount);
                            getPics(canSelectCount, requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }

    /**
     * 预览
     */
    public void preview(ImageItem item) {
        // The selected item travels to PreviewActivity under the extra key "selectedPic", and the
        // launch goes through the view.
        Intent previewIntent = new Intent(getContext(), PreviewActivity.class);
        previewIntent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(previewIntent);
    }

    /**
     * 从选择相册中更新ui
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> mImagePaths, int maxCount) {
        // 由于是文件路径, 会将其封装为ImageItem对象
        if (mImagePaths != null && mImagePaths.size() > 0) {   //预防没有选相片点击确定的情况
            // New items are inserted into the adapter's live list so that the placeholder, if
            // present, stays last.
            List<ImageItem> imgItems = mAdapter.getData();
            for (int i = 0; i < mImagePaths.size(); i++) {
                ImageItem imageItem = new ImageItem();
                // Reading paths from the end while inserting at index 0 keeps picker order.
                // Example: [p1, p2] inserts p2, then p1 ahead of it, giving [p1, p2, ...old].
                imageItem.localPath = mImagePaths.get(mImagePaths.size() - i - 1);
                imageItem.flag = "10";
                imgItems.add(0, imageItem);
            }
            // 如果选择了选择张数满足最大的张数, 就移除最后一个占位符
            if (imgItems.size() == maxCount + 1) {
                imgItems.remove(imgItems.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 上传文件
     */
    public void uploadFiles(List<String> mImagePaths) {
        // Null or empty input returns before any callback fires, so the view hears nothing.
        if (mImagePaths == null || mImagePaths.size() == 0) {
            return;
        }
        List<File> picFile = new ArrayList<>();
        for (String path : mImagePaths) {
            // Empty or null paths are skipped; the rest become File objects without checking that
            // they exist.
            if (!TextUtils.isEmpty(path)) {
                picFile.add(new File(path));
            }
        }
        // Control passes to the uploadFiles overload that takes a File list and a callback, and
        // the result is routed back to the view.
        uploadFiles(picFile, new ICallBack<FileBean>() {

            @Override
            public void onSuccess(FileBean data) {
                // Results arriving after the view detaches are dropped instead of touching a dead
                // view.
                if (isViewAttach()) {
                    mView.uploadFileSucc(data);
                }
            }

            @Override
            public void onFail(String failMsg) {
                if (isViewAttach()) {
                    mView.uploadFileFail(failMsg);
                }
            }
        });
    }

    /**
     * 重新显示合同
     */
    public void reshowContract(Map<String, String> params, ICallBack<ContractBean> callBack) {
        // params goes to the server unchanged; the caller builds the whole query.
        addDisposable(RetrofitUtil
                .create(Api.class)
                .reshowContract(params), callBack);
    }


    /**
     * 保存合同
     */
    public void saveContracts(List<ContractEntity> contracts, ICallBack<BaseBean> callBack) {
        // The whole contract list is serialized with default Gson settings into one JSON string.
        Gson gson = new Gson();
        String json = gson.toJson(contracts);
        // The JSON text is sent as produced, keeping its escape sequences intact.
        Map<String, String> params = new HashMap<>();
        // The server receives that JSON as a single form value under "list".
        params.put("list", json);

        // The server reply goes to callBack, and the request is tracked like the other calls
        // through addDisposable.
        addDisposable(RetrofitUtil
                .create(Api.class)
                .saveContracts(params), callBack);
    }

}
