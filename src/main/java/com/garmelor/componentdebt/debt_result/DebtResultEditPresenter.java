/*
 * Supplies the helpers behind the result-editing form: a date picker that starts at the current
 * moment, a three-column photo grid, permission-gated photo picking through Matisse, and the
 * network calls for loading, uploading and submitting. The adapter owns the grid's data list, and
 * this class edits it in place. A tile whose flag is "00" is the add placeholder, and picked files
 * enter as "10" tiles at the front. addDefaultItem keeps at most one placeholder while the list is
 * under the limit. Each network callback forwards to the view only while the view is still
 * attached.
 */
package com.garmelor.componentdebt.debt_result;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_apply.ApplyDebtAdapter;
import com.garmelor.componentdebt.preview.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.DebtResultInfoBean;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.view.RecycleViewDivider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DebtResultEditPresenter extends BasePresenter<DebtResultEditView> {

    public DebtResultEditPresenter(DebtResultEditView view) {
        super(view);
    }




    /**
     * The pickable range runs from now to 31 December fifty years ahead, so no earlier date can be
     * chosen. The listener receives the chosen Date.
     */
    public void showTimePicker(OnTimeSelectListener listener) {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 50, Calendar.DECEMBER, 31);
        TimePickerView pvTime = new TimePickerBuilder(getContext(), listener).
                setRangDate(startDate, endDate).build();
        pvTime.show();
    }

    /**
     * Builds a 3-column grid with a white 20dp divider and binds a new adapter to it. The caller
     * keeps the returned adapter, and the other methods here edit its data list directly.
     */
    public ApplyDebtAdapter initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), 1,
                DensityUtil.dp2px(getContext(), 20), Color.WHITE);
        recyclerView.addItemDecoration(divider);
        ApplyDebtAdapter adapter = new ApplyDebtAdapter(R.layout.item_apply_debt);
        adapter.bindToRecyclerView(recyclerView);

        return adapter;
    }


    /**
     * Asks for storage read and write permission before anything else. When the permission is
     * granted, it opens the picker limited to the slots still free; otherwise it shows the
     * settings dialog. The subscription is handed to the view's addDisposable.
     */
    public void selectPics(final ApplyDebtAdapter mAdapter, final int maxSelectCount, final int requestCode) {
        // The cast requires getContext() to be a BaseActivity here.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        Disposable disposable = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            int count = calculateCountCanSelect(mAdapter, maxSelectCount);
                            getPics(count, requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });

        ((BaseSection) mView).addDisposable(disposable);
    }

    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * Removes the tile at pos, then appends a placeholder if the list fell below the limit with
     * none left. For example, 9 photos with no placeholder minus one leaves 8, so a "00" tile is
     * added at the end.
     */
    public void deleteFromUi(ApplyDebtAdapter adapter, int pos, int maxSelectCount) {
        List<ImageItem> list = adapter.getData();
        list.remove(pos);
        addDefaultItem(list, maxSelectCount);
        adapter.notifyDataSetChanged();
    }



    /**
     * Counts the tiles that are not the "00" placeholder and returns the room left. For example, 4
     * photos plus the placeholder against a limit of 9 gives 9 - 4 = 5.
     */
    private int calculateCountCanSelect(ApplyDebtAdapter adapter, int maxSelectCount) {
        int realSelectCount = 0;
        for (int j = 0; j < adapter.getData().size(); j++) {
            if (!"00".equals(adapter.getData().get(j).flag)) {
                realSelectCount++;
            }
        }
        return maxSelectCount - realSelectCount;
    }



    /**
     * Rejects a count of zero or less before launching Matisse, whose result returns to the host
     * activity under requestCode. Photos and videos can both be chosen, and the camera is offered
     * through the given file provider authority.
     */
    private void getPics(int maxSeclectCount, final int requestCode) {
        if (maxSeclectCount <= 0)
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);

        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())
                .countable(maxSeclectCount != 1)    // 最多只能选1张时关闭计数功能
                .maxSelectable(maxSeclectCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .addFilter(new VideoSizeFilter())
                .gridExpectedSize(DensityUtil.dp2px(getContext(), 150))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * 显示缺少权限提示
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")

                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's settings page so storage access can be granted.
                                // Because the dialog is not cancelable, it closes only through one
                                // of its buttons.
                                ActivityUtil.startAppSettings((Activity) getContext());
                            }
                        })

                .setNegativeButton("取消", null)

                .setCancelable(false)

                .show();
    }

    // 添加一个默认的item
    private void addDefaultItem(List<ImageItem> list, int maxCount) {
        // A full list gets no placeholder, so the add tile disappears at the limit.
        if (list.size() >= maxCount) {
            return;
        }
        // flag stays true only when no "00" tile exists, which keeps the placeholder unique.
        boolean flag = true;
        for (ImageItem item : list) {
            if ("00".equals(item.flag)) {
                flag = false;
                break;
            }
        }

        if (flag) {
            ImageItem defaultItem = new ImageItem();
            defaultItem.flag = "00";
            list.add(defaultItem);
        }
    }

    /**
     * Inserts each path at index 0 while walking from the last path back, so the new tiles sit at
     * the front in picked order. For example, paths [a, b] insert b and then a, giving [a, b,
     * ...old tiles]. Null or empty paths change nothing and skip the refresh.
     */
    public void updateUi(ApplyDebtAdapter adapter, List<String> paths, int maxCount) {
        List<ImageItem> list;
        if (paths != null && paths.size() > 0) {
            list = adapter.getData();

            for (int i = 0; i < paths.size(); i++) {
                ImageItem item = new ImageItem();
                item.localPath = paths.get(paths.size() - i - 1);
                item.flag = "10";
                list.add(0, item);
            }
            // A size of exactly the limit plus one means the grid is full plus its trailing entry,
            // so the last entry is dropped. For example, 6 photos and the placeholder plus 3 picks
            // make 10, and the removal leaves 9.
            if (list.size() == maxCount + 1) {
                list.remove(list.size() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Blank paths are left out, so the file list can be shorter than paths. The files go to the
     * inherited uploadFiles, and the result or error reaches the view only while it is attached.
     */
    public void uploadFiles(List<String> paths) {

        if (paths == null || paths.size() == 0)    // 没有选择文件
            return;

        List<File> files = new ArrayList<>();
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                files.add(new File(path));
            }
        }

        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean data) {
                if (isViewAttach()) {
                    mView.uploadFileSucc(data);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (isViewAttach()) {
                    mView.uploadFileFail(errMsg);
                }
            }
        });
    }


    /**
     * Requests the saved record for params. A response that arrives after the view has detached is
     * dropped rather than delivered.
     */
    public void reshowDebtResult(Map<String,String> params) {
        addDisposable(RetrofitUtil.create(Api.Debt.class).debtResultDetail(params), new ICallBack<DebtResultInfoBean>() {
            @Override
            public void onSuccess(DebtResultInfoBean data) {
                if (isViewAttach()) {
                    mView.reshowDebtResultSucc(data);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (isViewAttach()) {
                    mView.reshowDebtResultFail(errMsg);
                }

            }
        });
    }


    /**
     * Sends the form map built by the view, and passes the outcome back under the same attach
     * check.
     */
    public void submitDebtResult(Map<String,String> params) {
        addDisposable(RetrofitUtil.create(Api.Debt.class).submitDebtResult(params), new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (isViewAttach()) {
                    mView.submitDebtResultSucc(data);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (isViewAttach()) {
                    mView.submitDebtResultFail(errMsg);
                }
            }
        });
    }

}
