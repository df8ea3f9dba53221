/*
 * Shared logic for screens that let the user pick images into a RecyclerView list of ImageItem and
 * upload them. The adapter's own data list holds the shared state: picked items, plus at most one
 * trailing item flagged "00" that carries no path and counts as a free slot. selectPics asks for
 * storage permission, works out how many slots remain, and opens the Matisse picker. The picker's
 * result is returned under requestCode. updateUi puts the returned paths into the list,
 * deleteFromUi removes one and restores the "00" item, and uploadImageFiles sends the files and
 * reports the outcome to the view.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.GifSizeFilter;
import com.garmelor.basecore.widget.MyGlideEngine;
import com.garmelor.employee.home.scb_three.home.view.BaseChooseImageView;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.debt.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * V is the screen's view and A is an adapter over ImageItem; every list method here edits A's
 * getData() in place and then refreshes the adapter.
 */
public abstract class BaseChooseImagePresenter<V extends BaseChooseImageView, A extends BaseQuickAdapter<ImageItem, BaseViewHolder>> extends
        BasePresenter<V> {
    private static final int MAX_SELECT_COUNT = 9;

    public BaseChooseImagePresenter(V v) {
        super(v);
    }

    /**
     * Each subclass builds and attaches its own adapter here, and the other methods then receive
     * that adapter as a parameter.
     */
    public abstract A initRecyclerView(RecyclerView recyclerView);

    /**
     * Does nothing for a null or empty result; otherwise it inserts the new items ahead of the
     * existing ones.
     */
    public void updateUi(A adapter, List<String> result, int maxSelectCount) {
        if (result != null && result.size() > 0) {
            List<ImageItem> data = adapter.getData();
            for (int i = 0; i < result.size(); i++) {
                ImageItem imageItem = new ImageItem();
                // Inserting at index 0 while reading result backwards keeps the picker's order.
                // With result [a, b] and data [P], the list becomes [b, P] and then [a, b, P].
                imageItem.localPath = result.get(result.size() - i - 1);
                imageItem.flag="10";
                data.add(0, imageItem);
            }
            // The list can overshoot only when it fills completely. With maxSelectCount 9 and 8
            // picked items plus the "00" item, picking 1 more gives 10 items, and the last one,
            // the "00" item, is dropped.
            if (data.size() == maxSelectCount + 1) {
                data.remove(data.size() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The position must be valid for the adapter's data, or List.remove throws; after the removal,
     * addDefaultItem may append a fresh "00" item.
     */
    public void deleteFromUi(A adapter, int position,
                             int maxSelectCount) {
        List<ImageItem> data = adapter.getData();
        data.remove(position);
        addDefaultItem(data, maxSelectCount);
        adapter.notifyDataSetChanged();
    }
    /**
     * Appends one "00" item only when the list is below maxSelectCount and holds none yet, so
     * there is never more than one. With a max of 9 and 9 picked items, deleting one leaves 8, and
     * a "00" item is appended.
     */
    private void addDefaultItem(List<ImageItem> data, int maxSelectCount) {
        if (data.size() >= maxSelectCount) {
            return;
        }
        boolean flag = true;
        for (ImageItem imageItem : data) {
            if ("00".equals(imageItem.flag)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            ImageItem imageItem = new ImageItem();
            imageItem.flag="00";
            data.add(imageItem);
        }
    }
    /**
     * Counts every item whose flag is not "00" and subtracts that count from the maximum. With a
     * max of 9 and 3 picked items plus the "00" item, the result is 6; it can be zero or negative.
     */
    private int calculateCountCanSelect(A adapter, int maxSelectCount) {
        int count = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!"00".equals(adapter.getData().get(i).flag)) {
                count++;
            }
        }
        return maxSelectCount - count;
    }
    /**
     * 启动相册
     * @param maxSelectCount 最大的可选张数
     * @param requestCode 请求码
     */
    public void selectPics(final A mAdapter, final int maxSelectCount, final int requestCode,Set<MimeType> selectedMimeType) {
        // getContext() must be a BaseActivity and mView must be a BaseSection, or the casts throw;
        // the subscription is handed to the view so the view holds it.
        RxPermissions rxPermissions = new RxPermissions(((BaseActivity) getContext()));
        ((BaseSection) (mView)).addDisposable(rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true here only when both storage permissions are
                        // granted; otherwise the dialog explains how to grant them in settings.
                        if (granted) {
                            int countCanSelect = calculateCountCanSelect(mAdapter,maxSelectCount);
                            getPics(countCanSelect, requestCode,selectedMimeType);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }
    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be dismissed by tapping outside it. Its positive button opens the
        // app's system settings page, and its negative button just closes it.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 启动相册
     * @param maxSelectCount 最大可选
     * @param requestCode 请求码
     */
    private void getPics(int maxSelectCount, int requestCode,Set<MimeType> selectMimeType) {

            // A count of zero or less, as when the list already holds maxSelectCount picked items,
            // is rejected before the picker opens.
            if (maxSelectCount <= 0) {
                throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSelectCount);
            }
            // The context must be an Activity. The picker shows a number on each chosen item when
            // more than one can be picked and a check mark when only one can. It also offers the
            // camera, saving photos through the given FileProvider authority, and filters GIFs
            // through GifSizeFilter.
            Matisse.from((Activity) getContext())
                    .choose(selectMimeType)
                    .countable(maxSelectCount == 1 ? false : true) // true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(maxSelectCount)// 可选的最大数
                    .capture(true) // 选择照片时，是否显示拍照
                    .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider")) // 设置相机拍照文件保存的路径和fileprovider，用于适配7.0
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .gridExpectedSize(DensityUtil.dp2px(getContext(),150)) // 图片显示表格的大小
                    .restrictOrientation(-1)// 图像选择和预览活动所需的方向
                    .thumbnailScale(0.85f) // 缩略图的比例
                    .imageEngine(new MyGlideEngine()) // 我们期望使用的图片加载器
                    .forResult(requestCode); // 设置作为标记的请求码
    }
    /**
     * Passes the whole ImageItem as an Intent extra, so ImageItem must be a type that
     * Intent.putExtra accepts; the view starts the activity.
     */
    public void preview(ImageItem imageItem) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", imageItem);
        ((BaseSection) (mView)).startActivity(intent);
    }

    /**
     * 上传相册图片
     */
    public void uploadImageFiles(List<String> result) {
        // Null or empty input sends nothing and calls neither view callback.
        if (result == null || result.size() == 0) {
            return ;
        }
        List<File> files = new ArrayList<>();
        for (String localPath : result) {
            // Null or empty paths are skipped, so the file list can be shorter than the input.
            if (!TextUtils.isEmpty(localPath)) {
                files.add(new File(localPath));
            }
        }
        // Calls the two-argument uploadFiles inherited from BasePresenter; the ICallBack passed to
        // it routes the result back to the view.
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean fileBean) {
                // The isViewAttach check stops the callback from reaching a view that has gone
                // away before the upload finished.
                if (isViewAttach()) {
                    ((BaseChooseImageView)mView).uploadFileSucc(fileBean);}
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach()) {
                    ((BaseChooseImageView)mView).uploadFileFail(msg);}
            }
        });
    }
}
