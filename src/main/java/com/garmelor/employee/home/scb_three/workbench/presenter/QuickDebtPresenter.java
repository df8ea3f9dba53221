/*
 * Drives a form that collects files and submits a quick debt request. Picked items live in the
 * data list of a LoanOrderAddMaterialAdapter, where flag "00" marks the add placeholder cell and
 * "10" a picked local file. selectPics asks for storage permissions and opens the Matisse picker
 * for the remaining slots. updateUi puts returned paths at the head of the list, and deleteFromUi
 * removes one item and restores the placeholder. uploadFiles sends picked paths and reports back
 * to the IFileView, and submit posts the form fields.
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

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.GifSizeFilter;
import com.garmelor.basecore.widget.MyGlideEngine;
import com.garmelor.basecore.widget.VideoSizeFilter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.QuickDebtVo;
import com.garmelor.model.view.RecycleViewDivider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickDebtPresenter extends BasePresenter<IFileView> {

    public QuickDebtPresenter(IFileView view) {
        super(view);
    }

    /**
     * A count of zero or less throws. With max 9 and nine picked items, calculateCountCanSelect
     * returns 0, so selectPics must not run while the list is full.
     */
    private void getPics(int maxSeclectCount, int requestCode) {
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }
        // getContext() must be an Activity: Matisse starts the picker from it, and the result
        // comes back to that activity's onActivityResult with requestCode.
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())//文件类型
                .countable(maxSeclectCount != 1)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(maxSeclectCount)//可选的最大数
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .addFilter(new VideoSizeFilter())
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150))//图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new MyGlideEngine())//图片加载方式
                .forResult(requestCode);
    }

    /**
     * Shown when the storage permissions are denied. "设置" opens the app's settings page through
     * ActivityUtil, and "取消" only closes the dialog. Because of setCancelable(false), back or an
     * outside tap cannot dismiss it.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                }).setNegativeButton("取消",null)

                .setCancelable(false)
                .show();
    }

    /**
     * 初始化图片选择列表
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView uploadPicRecycler) {
        // Lays thumbnails out in three columns. The adapter is bound here and returned, so the
        // caller holds the instance it later passes to selectPics, updateUi and deleteFromUi.
        uploadPicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        uploadPicRecycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        LoanOrderAddMaterialAdapter uploadPicAdapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        uploadPicAdapter.bindToRecyclerView(uploadPicRecycler);
        return uploadPicAdapter;
    }

    /**
     * 根据已有数据计算还可以选择的图片数量
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter, int maxSelectNum) {
        // Counts every item that is not the "00" placeholder. For example, max 9 with [photo,
        // photo, placeholder] gives 9 - 2 = 7 slots left.
        int noDefaultItem = 0;
        for (int index = 0; index < mAdapter.getData().size(); index++) {
            if (!"00".equals(mAdapter.getData().get(index).flag)) {
                noDefaultItem++;
            }
        }
        return maxSelectNum - noDefaultItem;
    }

    /**
     * 删除指定位置图片
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int maxSelectNum) {
        // position indexes the adapter's own list, placeholder included; an index out of range
        // throws from List.remove.
        List<ImageItem> data = mAdapter.getData();
        data.remove(position);
        //判断是否需要加+号
        addDefaultItem(data, maxSelectNum);
        mAdapter.notifyDataSetChanged();
    }

    private void addDefaultItem(List<ImageItem> data, int maxSelectNum) {
        // Appends one "00" item only when the list is below max and holds no placeholder yet. For
        // max 3, [a, b] becomes [a, b, placeholder], while [a, placeholder] stays unchanged.
        if (data.size() < maxSelectNum) {
            boolean needAddDefault = true;
            for (ImageItem item : data) {
                if ("00".equals(item.flag))
                    needAddDefault = false;
            }
            if (needAddDefault) {
                ImageItem defaultItem = new ImageItem();
                defaultItem.flag = "00";
                data.add(defaultItem);
            }
        }
    }

    /**
     * 打开相册选择图片或者开始拍照
     */
    public void selectPics(LoanOrderAddMaterialAdapter mAdapter, int maxSelectNum, int requestCode) {
        // getContext() must be a BaseActivity and mView a BaseSection. The subscription goes to
        // the view's addDisposable, not the presenter's.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // granted is true only when both requested permissions were granted.
                    if (granted) {
                        int countCanSelect = calculateCountCanSelect(mAdapter, maxSelectNum);
                        getPics(countCanSelect, requestCode);
                    } else {
                        showMissingPermissionDialog();
                    }
                }));
    }

    /**
     * 预览选择的图片
     */
    public void preview(ImageItem item) {
        // PreviewActivity must read the item under the "selectedPic" key.
        Intent mIntent = new Intent(getContext(), PreviewActivity.class);
        mIntent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(mIntent);
    }

    /**
     * 更新列表数据
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> stringList, int maxSelectNum) {
        // Does nothing on null or empty input.
        if (stringList == null || stringList.size() <= 0) return;
        List<ImageItem> data = mAdapter.getData();
        for (int i = 0; i < stringList.size(); i++) {
            ImageItem selectItem = new ImageItem();
            // Reading paths from the back while inserting each at index 0 keeps their order: paths
            // [a, b] on [x, placeholder] give [a, b, x, placeholder].
            selectItem.localPath = stringList.get(stringList.size() - i - 1);
            selectItem.flag = "10";
            data.add(0, selectItem);
        }
        // Only a list exactly one past max is trimmed, and the item removed is the last one, which
        // is the placeholder when it sat at the end. For max 3, [placeholder] plus paths [a, b, c]
        // gives four items, trimmed to [a, b, c].
        if (data.size() == maxSelectNum + 1) {
            data.remove(data.size() - 1);
        }

        mAdapter.notifyDataSetChanged();
    }

    public void uploadFiles(List<String> stringList) {
        // Null or empty input returns at once. Blank paths are skipped, so the file list passed on
        // can still be empty.
        if (stringList == null || stringList.size() == 0) return;
        List<File> files = new ArrayList<>();
        for (String path : stringList) {
            if (!TextUtils.isEmpty(path)) {
                files.add(new File(path));
            }
        }
        // Calls the two-argument uploadFiles inherited from the base presenter. Results reach
        // mView only while it is attached, so a view detached before the reply receives nothing.
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean bean) {
                if (isViewAttach()) {
                    mView.uploadFileSucc(bean);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach()) {
                    mView.uploadFileFail(msg);
                }
            }
        });
    }

    public void submit(QuickDebtVo bean, ICallBack<BaseBean> callBack) {
        // bean must not be null. Its list field is sent as one string under the "list" key.
        Map<String, String> map = new HashMap<>();
        map.put("loanNo", bean.loanNo);
        map.put("remindType", bean.remindType);
        map.put("applyReason", bean.applyReason);
        map.put("applyTime", bean.applyTime);
        map.put("list", bean.list);
        Observable<BaseBean> observable = RetrofitUtil.create(Api.class).quickDebtSubmit(map);
        addDisposable(observable, callBack);
    }
}
