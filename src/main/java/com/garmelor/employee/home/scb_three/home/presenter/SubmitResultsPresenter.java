/*
 * Backs the screen that records a collection result with photos. A grid adapter of ImageItem
 * entries holds the chosen pictures plus at most one entry flagged "00" that addDefaultItem
 * appends. selectPics asks for storage permission and opens the Matisse picker with the room left
 * in the grid. updateUi and deleteFromUi then edit the list and redraw it. Files are uploaded
 * separately, and the result is saved through the Debt API.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.GifSizeFilter;
import com.garmelor.basecore.widget.MyGlideEngine;
import com.garmelor.basecore.widget.VideoSizeFilter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.view.SubmitResultsView;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.home.storageInOut.ChooseAarageBean;
import com.garmelor.model.view.RecycleViewDivider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 提交结果
 */

public class SubmitResultsPresenter extends BasePresenter<SubmitResultsView> {

    public SubmitResultsPresenter(SubmitResultsView view) {
        super(view);
    }

    /**
     * Assumes getContext() is an Activity, because Matisse delivers the picked items through that
     * Activity's onActivityResult under requestCode. Numbered badges are shown only when more than
     * one item may be picked, and camera capture goes through the named file provider authority.
     */
    private void getPics(int maxSeclectCount, int requestCode) {
        // A count of zero or less means nothing may be picked, so the method throws before any
        // picker opens.
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())
                .countable(maxSeclectCount != 1)
                .maxSelectable(maxSeclectCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .addFilter(new VideoSizeFilter())
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * Non-cancelable, so the user must pick either "设置", which opens the app's settings page, or
     * "取消".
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
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Sets up a three-column grid with a white 20dp divider and binds a fresh adapter to it. No
     * load animation is enabled here.
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView mRv) {
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRv.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 20),
                Color.WHITE));
        LoanOrderAddMaterialAdapter mAdapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(mRv);
        return mAdapter;
    }

    /**
     * Counts every entry whose flag is not "00" and subtracts that from the limit. For example,
     * with a limit of 9 and a list of three "10" items plus one "00" item, 9 - 3 = 6 more may be
     * picked.
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter, int originCount) {
        int alreadyHasCount = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!"00".equals(mAdapter.getData().get(i).flag))
                alreadyHasCount++;
        }
        return originCount - alreadyHasCount;
    }

    /**
     * Removes the entry at position, then puts a "00" entry back if the list has dropped below the
     * limit, and redraws the whole grid.
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int limit) {
        List<ImageItem> list = mAdapter.getData();
        list.remove(position);
        addDefaultItem(list, limit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a "00" entry at the end only while the list holds fewer than count entries and
     * contains no "00" entry yet, so the list never holds more than one appended by this method.
     */
    private void addDefaultItem(List<ImageItem> list, int count) {
        if (list.size() < count) {
            boolean addDefault = true;
            for (ImageItem item : list) {
                if ("00".equals(item.flag)) {
                    addDefault = false;
                    break;
                }
            }
            if (addDefault) {
                ImageItem imageItem = new ImageItem();
                imageItem.flag = "00";
                list.add(imageItem);
            }
        }
    }

    /**
     * Both storage permissions are requested together, and RxPermissions emits true only when all
     * are granted. The subscription is added to the view's disposables, so the view must be a
     * BaseSection and the context a BaseActivity.
     */
    public void selectPics(final LoanOrderAddMaterialAdapter mAdapter, final int count, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // If the grid already holds count or more non-"00" entries, this is
                            // zero or less and getPics throws.
                            int canSelectCount = calculateCountCanSelect(mAdapter, count);
                            getPics(canSelectCount, requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }

    /**
     * Opens PreviewActivity for a single item passed as the "selectedPic" extra. The intent is
     * started through the view rather than the context.
     */
    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }


    /** 日期选择器 */
    public static void showTimePicker(Context context,boolean isStartTime, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if (isStartTime) {//过去10年
            startDate.set(endDate.get(Calendar.YEAR)-10, 0, 1);
        } else {//之后的50年
            endDate.set(startDate.get(Calendar.YEAR)+50, 11, 31);
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(
                context ,listener);
        TimePickerView timePickerView = timePickerBuilder
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(Calendar.getInstance())//默认选中当前时间
                .build();
        timePickerView.show();
    }


    /**
     * Sends an empty parameter map and reports the result through the view's own onAarageSuccess
     * and onAarageFailure methods, kept apart from the save result.
     */
    public void requestChooseAarage() {
        HashMap<String, String> params = new HashMap<>();
        addDisposable(RetrofitUtil.create(Api.class).chooseAarage(params), new ICallBack<ChooseAarageBean>() {
            @Override
            public void onSuccess(ChooseAarageBean returnValue) {
                mView.onAarageSuccess(returnValue);
            }

            @Override
            public void onFail(String msg) {
                mView.onAarageFailure(msg);
            }
        });
    }




    /**
     * The urls value must already be a single string, because unlike the other presenters no JSON
     * encoding is done here.
     */
    public void saveDebtResult(String remindExtNo, String remindExtTime, String resultCode
            , String remindExtResult, String proPayTime, String resultInstruction
            , String storageAddress, String urls) {
        Map<String, String> map = new HashMap<>();

        map.put("remindExtNo", remindExtNo);
        map.put("remindExtTime", remindExtTime);
        map.put("resultCode", resultCode);
        map.put("remindExtResult", remindExtResult);
        map.put("proPayTime", proPayTime);
        map.put("resultInstruction", resultInstruction);
        map.put("storageAddress", storageAddress);
        map.put("storageAddress", storageAddress);
        map.put("urls", urls);


        // Uses the Api.Debt service interface, not Api, and expects a StringBean response.
        addDisposable(RetrofitUtil.create(Api.Debt.class).collectionsSaveOutCollResult(map), new ICallBack<StringBean>() {
            @Override
            public void onSuccess(StringBean returnValue) {

                mView.onSuccess(returnValue);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }

    /**
     * Returns at once on a null or empty list. Paths are inserted at index 0 from last to first so
     * they keep their order at the front: for [a, b], b goes in first, then a goes in ahead of it,
     * giving [a, b, old entries].
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> paths, int limit) {
        if (paths == null || paths.size() <= 0) {
            return;
        }

        List<ImageItem> list = mAdapter.getData();
        for (int i = 0; i < paths.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.localPath = paths.get(paths.size() - i - 1);
            // Each new entry gets flag "10", so calculateCountCanSelect counts it as taken.
            imageItem.flag = "10";
            list.add(0, imageItem);
        }
        // Only a list of exactly limit + 1 entries is trimmed, by dropping its final entry; any
        // other length is left as it is.
        if (list.size() == limit + 1) {
            list.remove(list.size() - 1);
        }
        mAdapter.notifyDataSetChanged();

    }




    /**
     * Returns without calling back on a null or empty list. Empty path strings are skipped, and
     * the remaining files are handed to the two-argument uploadFiles.
     */
    public void uploadFiles(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }

        List<File> files = new ArrayList<>();
        for (String s : paths) {
            if (!TextUtils.isEmpty(s)) {
                files.add(new File(s));
            }
        }

        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean returnValue) {
                // The upload may finish after the view has gone, so the result is delivered only
                // while a view is still attached.
                if (isViewAttach())
                    mView.uploadFileSucc(returnValue);
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach())
                    mView.uploadFileFail(msg);
            }
        });
    }


}
