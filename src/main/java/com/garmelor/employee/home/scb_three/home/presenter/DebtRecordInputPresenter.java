/*
 * Runs the debt-record entry screen: picking or shooting images into a three-column grid,
 * uploading files, choosing a date, and saving the record. The grid list holds picked items plus
 * at most one placeholder with flag "00", which addDefaultItem appends at the end while the list
 * is below maxSelectCount. selectPics, updateUi and deleteFromUi all read or rewrite that same
 * list, so they must be given the same maxSelectCount. updateUi and uploadFiles both take a list
 * of local paths.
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
import com.garmelor.employee.home.scb_three.home.view.DebtRecordInputView;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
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

public class DebtRecordInputPresenter extends BasePresenter<DebtRecordInputView> {

    public DebtRecordInputPresenter(DebtRecordInputView mView) {
        super(mView);
    }

    /**
     * 获取图片
     *
     * @param maxSeclectCount 最多可以选择的图片数量
     * @param requestCode     请求码
     */
    private void getPics(int maxSeclectCount, int requestCode) {
        // A zero or negative count throws. When every slot is used, calculateCountCanSelect gives
        // 0, and selectPics passing that in ends here.
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }
        // The cast requires getContext() to be an Activity; forResult starts the picker so its
        // result comes back with requestCode.
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())
                .countable(maxSeclectCount != 1)    //只有支持选择多张时，才显示选择的图片数，否则直接开启预览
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
     * 含有全部的权限，但是由于系统原因，读取SD卡权限被禁用，所以提示用户授权
     */
    private void showMissingPermissionDialog() {
        // Shown only when the storage permissions are refused. Its positive button calls
        // ActivityUtil.startAppSettings, and setCancelable(false) keeps back presses and outside
        // taps from closing it.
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
     * Lays out the same three-column grid with a 20dp white divider, but with
     * LoanOrderAddMaterialAdapter, whose list the methods below edit in place. Each call adds
     * another divider.
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        LoanOrderAddMaterialAdapter adapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);

        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * 计算实际可以选择多少张图片
     *
     * @param adapter
     * @param maxSelectCount
     * @return
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter adapter, int maxSelectCount) {
        // Counts picked items and skips the "00" placeholder. Example: max 9 with [photo, photo,
        // placeholder] gives 9 - 2 = 7 more; a full grid gives 0, and a list longer than max gives
        // a negative number.
        int count = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!"00".equals(adapter.getData().get(i).flag)) {
                count++;
            }
        }
        return maxSelectCount - count;
    }

    /**
     * 从UI上删除照片,更新状态
     *
     * @param mAdapter
     * @param position
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int maxSelectCount) {
        List<ImageItem> datas = mAdapter.getData();
        // remove throws IndexOutOfBoundsException for a position outside the list. Example: max 3
        // with three photos and no placeholder; deleting one leaves size 2 < 3, so a "00" item is
        // appended.
        datas.remove(position);
        addDefaultItem(datas, maxSelectCount);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加缺省项
     *
     * @param datas
     */
    private void addDefaultItem(List<ImageItem> datas, int maxSelectCount) {
        // A full list never gets a placeholder, and an existing placeholder is never added twice.
        if (datas.size() < maxSelectCount) {
            //是否还需要添加缺省UI
            boolean needDefault = true;
            for (ImageItem item : datas) {
                if ("00".equals(item.flag)) {
                    needDefault = false;
                    break;
                }
            }

            if (needDefault) {
                ImageItem item = new ImageItem();
                item.flag = "00";
                datas.add(item);
            }
        }
    }

    /**
     * 选择照片
     *
     * @param mAdapter
     * @param maxSelectCount
     * @param requestCode
     */
    public void selectPics(LoanOrderAddMaterialAdapter mAdapter, int maxSelectCount, int requestCode) {
        // Both storage permissions are asked for together, and the Consumer gets true only when
        // all are granted. The context must be a BaseActivity and the view a BaseSection, which
        // also holds this subscription.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The free-slot count is worked out when permission is granted, so it
                            // matches the grid at that moment.
                            int countCanSelect = calculateCountCanSelect(mAdapter, maxSelectCount);
                            getPics(countCanSelect, requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }

    public void preview(ImageItem item){
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        // The view must be a BaseSection for the cast below to succeed.
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * 以当前时间为基础，向前10年，向后50年
     *
     * @param context
     * @param startOrEnd 向前还是向后
     * @param listener
     */
    public static void showTimePicker(Context context, boolean startOrEnd, OnTimeSelectListener
            listener) {
        // Only one end of the range moves. With startOrEnd true, the range runs from January 1 of
        // ten years back up to now; with false, it runs from now to December 31 fifty years ahead.
        // Calendar month 0 is January and 11 is December, so in year Y true gives January 1 of
        // Y-10 to now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        if(startOrEnd){
            startDate.set(selectedDate.get(Calendar.YEAR) - 10, 0, 1);
        } else {
            endDate.set(selectedDate.get(Calendar.YEAR) + 50, 11, 31);
        }

        // The picker opens on the current moment, which is also one end of the range in either
        // case.
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    /**
     * 保存催记
     *
     * @param remindExtNo
     * @param remindExtTime
     * @param name
     * @param relation
     * @param mobile
     * @param resultInstruction
     * @param urls
     */
    public void saveDebtRecord(String remindExtNo,
                               String remindExtTime,
                               String name,
                               String relation,
                               String mobile,
                               String resultInstruction,
                               String urls) {
        // All seven fields go as one string map to the Debt endpoint, with no null filtering. urls
        // is one string, so several addresses must already be joined by the caller.
        Api.Debt api = RetrofitUtil.create(Api.Debt.class);
        Map<String, String> map = new HashMap<>();
        map.put("remindExtNo", remindExtNo);
        map.put("remindExtTime", remindExtTime);
        map.put("name", name);
        map.put("relation", relation);
        map.put("mobile", mobile);
        map.put("resultInstruction", resultInstruction);
        map.put("urls", urls);
        addDisposable(api.collectionsSaveOutCollRecord(map), new ICallBack<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                mView.onSuccess(data);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

    /**
     * 获取图片成功后,更新UI显示
     *
     * @param mAdapter
     * @param result
     * @param maxSelectCount
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> result, int maxSelectCount) {
        // A null or empty result leaves the list unchanged and skips the refresh.
        if (result != null && result.size() > 0) {
            List<ImageItem> datas = mAdapter.getData();
            for (int i = 0; i < result.size(); i++) {
                ImageItem localPic = new ImageItem();
                // Paths are inserted at index 0 in reverse, so they end up first and in the
                // result's order. Example: result [a, b] over [placeholder] becomes [b,
                // placeholder], then [a, b, placeholder].
                localPic.localPath = result.get(result.size() - i - 1);
                localPic.flag = "10";
                datas.add(0, localPic);
            }
            // Exactly max + 1 items means the grid is full, so the last item, where addDefaultItem
            // put the placeholder, is dropped. Example: max 3 with [placeholder] plus three paths
            // gives size 4, trimmed to the three photos.
            if (datas.size() == maxSelectCount + 1) {
                datas.remove(datas.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void uploadFiles(List<String> result) {
        // Null or empty input returns before any request is made.
        if (result == null || result.size() == 0) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : result) {
            // Empty paths are dropped. The rest go as File objects to the inherited uploadFiles
            // overload, and its FileBean result or error reaches the view only while
            // isViewAttach() is true.
            if (!TextUtils.isEmpty(path)) {
                files.add(new File(path));
            }
        }
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean bean) {
                if (isViewAttach()) {
                    mView.uploadFileSucc(bean);
                }
            }

            @Override
            public void onFail(String error) {
                if (isViewAttach()) {
                    mView.uploadFileFail(error);
                }
            }
        });
    }
}
