/*
 * Drives the collection-application form: it builds the media grid, picks and previews photos or
 * videos, keeps the add cell in place, and sends uploads and the final application to the server.
 * Picking runs through selectPics, which requests storage permissions and then opens the picker
 * with only the remaining quota. The chosen paths come back to updateUi, which inserts them ahead
 * of the existing items. Deletion goes through deleteFromUi, which restores the add cell when
 * needed. Server results reach the ApplyDebtView only while it is attached.
 */
package com.garmelor.componentdebt.debt_apply;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponentCallback;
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
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.preview.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.debt.SubmitDebtBean;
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
import java.util.List;
import java.util.Map;

public class ApplyDebtPresenter extends BasePresenter<ApplyDebtView> {

    public ApplyDebtPresenter(ApplyDebtView mView) {
        super(mView);
    }

    /**
     * The picker range runs from now to 31 December fifty years ahead; Calendar months are
     * zero-based, so 11 is December.
     */
    public void showTimePicker(OnTimeSelectListener timeSelectListener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 50, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(getContext(), timeSelectListener)
                .setRangDate(selectedDate, endDate)
                .build();
        pickerView.show();
    }

    //选择图片/视频
    private void getPics(int maxSelectCount, int requestCode) {
        // Requires the context to be an Activity because of the cast, and the picker result comes
        // back under requestCode. A quota of zero or less means the grid is already full, and it
        // is rejected here with IllegalArgumentException.
        if (maxSelectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSelectCount);
        }
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())
                .countable(maxSelectCount != 1) //是否显示选中照片的数量，maxSelectCount=1时，不显示
                .maxSelectable(maxSelectCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .addFilter(new VideoSizeFilter())
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * Appears when storage permission is refused. Back and outside taps cannot dismiss it, and its
     * positive button opens the app settings screen.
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
     * Sets up a three-column grid with 20dp white dividers; the adapter starts out holding only
     * the add cell.
     */
    public ApplyDebtAdapter initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 20), Color.WHITE));

        ApplyDebtAdapter applyDebtAdapter = new ApplyDebtAdapter(R.layout.item_apply_debt);
        applyDebtAdapter.bindToRecyclerView(recyclerView);
        applyDebtAdapter.openLoadAnimation();
        return applyDebtAdapter;
    }

    /**
     * 计算还能够选择的数量，总可以选择的数量减去已经选中的数量
     */
    private int calculateCountCanSelect(ApplyDebtAdapter mAdapter, int maxSelectCount) {
        // Every item not flagged "00" counts as picked. Example: maxSelectCount 9 with four photos
        // plus the add cell gives 9 - 4 = 5.
        int selectedCount = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            String flag = mAdapter.getData().get(i).flag;
            if (!"00".equals(flag)) {
                selectedCount++;
            }
        }
        return maxSelectCount - selectedCount;
    }

    /************* 以下为业务逻辑 ************************/

    public void deleteFromUi(ApplyDebtAdapter mAdapter, int position, int maxSelectCount) {
        // Removes the item at position, then lets addDefaultItem restore the add cell that
        // updateUi drops when the grid fills. Example with maxSelectCount 3: removing b from [a,
        // b, c] gives [a, c], and since 2 < 3 and no add cell is present, the list becomes [a, c,
        // +].
        List<ImageItem> itemList = mAdapter.getData();
        itemList.remove(position);
        addDefaultItem(itemList, maxSelectCount);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one add cell only when the list is under the limit and holds none yet, so repeated
     * calls never duplicate it.
     */
    private void addDefaultItem(List<ImageItem> datas, int maxSelectCount) {
        if (datas.size() < maxSelectCount) {
            boolean needAdd = true;
            for (ImageItem data : datas) {
                if ("00".equals(data.flag)) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                ImageItem data = new ImageItem();
                data.flag = "00";
                datas.add(data);
            }
        }
    }

    /**
     * @param componentName 组件名
     * @param actionName    功能接口名
     * @param callback      回调
     */
    public void callComponent(String componentName, String actionName, IComponentCallback callback) {
        // With a callback, the result is delivered through callAsyncCallbackOnMainThread; with
        // null, the plain call() is made and its result is discarded.
        CC cc = CC.obtainBuilder(componentName)
                .setContext(getContext())
                .setActionName(actionName)
                .build();
        if (callback != null) {
            cc.callAsyncCallbackOnMainThread(callback);
        } else {
            cc.call();
        }
    }

    //申请读写权限后选择图片/视频
    public void selectPics(final ApplyDebtAdapter mAdapter, final int maxSelectCount, final int requestCode) {
        // Needs the context to be a BaseActivity and the view to be a BaseSection, since both are
        // cast, and the subscription is tracked by the section. On grant, the picker opens with
        // the quota left after the existing items; on refusal, the settings dialog appears.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//申请成功
                            int maxSelect = calculateCountCanSelect(mAdapter, maxSelectCount);
                            getPics(maxSelect, requestCode);
                        } else {//申请失败
                            showMissingPermissionDialog();
                        }
                    }
                }));

    }

    //预览选中的图片和视频
    public void preview(ImageItem selectedPic) {
        // The picked item travels as the selectedPic extra, and the launch goes through the
        // section's startActivity.
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", selectedPic);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * Walking pics backwards and inserting each at index 0 keeps the picked order and places the
     * new items before the older ones. Example: [+] with pics [a, b, c] becomes [c, +], then [b,
     * c, +], then [a, b, c, +]. When the list then holds maxSelectCount + 1 items, the last item
     * (the add cell) is dropped; with maxSelectCount 3 this leaves [a, b, c]. Null or empty pics
     * change nothing.
     */
    public void updateUi(ApplyDebtAdapter mAdapter, List<String> pics, int maxSelectCount) {
        if (pics != null && pics.size() > 0) {
            List<ImageItem> mDatas = mAdapter.getData();
            for (int index = 0; index < pics.size(); index++) {
                ImageItem bean = new ImageItem();
                bean.localPath = pics.get(pics.size() - index - 1);
                bean.flag = "10";
                mDatas.add(0, bean);
            }
            //判断是否需要删除最后一个item(+号)
            if (mDatas.size() == (maxSelectCount + 1)) {
                mDatas.remove(mDatas.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /***************** 以下为服务器请求 **************************/
    //upload files
    public void uploadFiles(List<String> pics) {
        // Null or empty input returns without a request. Empty paths are skipped, so the file list
        // can still end up empty, and it is passed on as it is.
        if (pics == null || pics.size() == 0) return;
        List<File> files = new ArrayList<>();
        for (String path : pics) {
            if (!TextUtils.isEmpty(path))
                files.add(new File(path));
        }
        // Delegates to the uploadFiles overload that takes files and a callback; each result
        // reaches the view only while isViewAttach() holds.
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

    //提交申请
    public void submitDebtApply(Map<String, String> applyBody) {
        // Builds the Api.Debt service and hands the applyDebt request with its callback to
        // addDisposable; success and failure are forwarded to the view only while it is attached.
        Api.Debt api = RetrofitUtil.create(Api.Debt.class);
        addDisposable(api.applyDebt(applyBody), new ICallBack<SubmitDebtBean>() {

            @Override
            public void onSuccess(SubmitDebtBean bean) {
                if (isViewAttach()) {
                    mView.submitDebtApplySucc(bean);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach()) {
                    mView.submitDebtApplyFail(msg);
                }
            }
        });
    }

}
