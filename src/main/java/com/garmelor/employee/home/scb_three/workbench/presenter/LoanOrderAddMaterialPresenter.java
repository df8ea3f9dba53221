/*
 * Lets the user pick local files into a three-column grid, upload them, and load or save material
 * records for an order. The grid's adapter data list is the state shared by every list method:
 * items flagged "00" are the single add-placeholder tile, and items flagged "10" are newly picked
 * local paths. selectPics checks storage permissions, works out how many slots remain and opens
 * the picker. The caller passes the returned paths to updateUi, and deleteFromUi removes tiles.
 * uploadFiles reports back through the view, while reshowDoc and saveDoc hand server replies to
 * the caller's callback.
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
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddMaterialView;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.AttachBean;
import com.garmelor.model.entity.AttachEntity;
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
 * 功能描述：提交材料
 */

public class LoanOrderAddMaterialPresenter extends BasePresenter<LoanOrderAddMaterialView> {

    public LoanOrderAddMaterialPresenter(LoanOrderAddMaterialView loanOrderAddMaterialView) {
        super(loanOrderAddMaterialView);
    }

    /**
     * Throws when no slot is left, so a full grid must not reach here through selectPics. Numbered
     * selection is used only when more than one file may be picked. The camera is enabled and
     * writes through the given file-provider authority. GIFs are limited to 320x320 and
     * 5*1024*1024 = 5,242,880 bytes. The picker returns its result to the host activity under
     * requestCode.
     */
    private void getPics(int maxSeclectCount, int requestCode) {
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofAll())
                .countable(maxSeclectCount != 1)
                .maxSelectable(maxSeclectCount)
                .capture(true)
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
     * The dialog cannot be dismissed by back or outside touch. The user must choose: "设置" opens
     * this app's system settings page, and "取消" only closes the dialog.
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
     * Binding the adapter to the RecyclerView here makes its getData() list the one that updateUi,
     * deleteFromUi and calculateCountCanSelect mutate or read. The divider is 20dp wide and white.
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
        // Every item not flagged "00" counts as already chosen. Example: max 9 with data [10, 10,
        // 00] gives count 2 and returns 7. A full grid returns 0.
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
        // The list is edited in place and the whole grid is then refreshed. Example with max 3:
        // [a, b, c] minus position 1 becomes [a, c], and addDefaultItem appends the "00" tile to
        // give [a, c, 00].
        List<ImageItem> dataList = mAdapter.getData();
        dataList.remove(position);
        //如果不满足最大数量加载拍照
        addDefaultItem(dataList, maxImageCount);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Appends a placeholder at the end only when the list is below the maximum and holds no "00"
     * item yet. This keeps at most one add tile, always after the real items.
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
     * Picking proceeds only when the permission stream emits true, which RxPermissions does when
     * both storage permissions are granted. Otherwise the settings dialog is shown. The
     * subscription is registered with the view through addDisposable.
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
     * The tapped item itself is passed to PreviewActivity under the "selectedPic" extra, which
     * requires ImageItem to be Serializable or Parcelable.
     */
    public void preview(ImageItem item) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", item);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * Walking selectedPic backwards while inserting at index 0 keeps the picked order and puts new
     * files ahead of existing ones. Example with max 3: data [x, 00] and picks [a, b] insert b,
     * then a, giving [a, b, x, 00]. Size 4 equals max+1, so the trailing placeholder is dropped,
     * leaving [a, b, x].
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
     *
     * @param pathPics 文件路径
     */
    public void uploadFiles(List<String> pathPics) {

        // A null or empty list returns without any callback to the view. Blank paths are skipped,
        // so the upload may receive fewer files than paths.
        if (pathPics == null || pathPics.size() == 0) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : pathPics) {
            if(!TextUtils.isEmpty(path)){
                files.add(new File(path));
            }
            }

          // Results reach the view only while it is still attached, so replies arriving after the
          // screen is gone are ignored.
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
     * 回显材料
     */
    public void reshowDoc(Map<String, String> data, ICallBack<AttachBean> callback) {
        // The query map goes to the API unchanged, and the reply is delivered to the caller's
        // callback rather than to the view.
        addDisposable(RetrofitUtil.create(Api.class).reshowDocs(data), callback);
    }

    /**
     * 保存材料
     *
     * @param docDataRows List<AttachEntity>
     */
    public void saveDoc(List<AttachEntity> docDataRows, ICallBack<BaseBean> callback) {
        // A fresh Gson instance serializes the whole list in one call. A null list becomes the
        // text "null".
        Gson gson = new Gson();

        // The serialized JSON is sent as the "list" form field.
        String docs = gson.toJson(docDataRows);
        Map<String, String> data = new HashMap<>();
        data.put("list", docs);
        addDisposable(RetrofitUtil.create(Api.class).saveDocs(data), callback);
    }


}
