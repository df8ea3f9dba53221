/*
 * Runs image and video picking for screens that use ChooseImageAdapter, along the same path as
 * BaseChooseImagePresenter. selectPics checks storage permission, counts the remaining slots and
 * opens Matisse for all media types. The result comes back under requestCode. updateUi and
 * deleteFromUi keep the adapter's list, with its one trailing "00" free-slot item, in step.
 * updateUiNoDelete re-flags every item with "13", and uploadFiles sends the chosen paths and
 * reports the outcome to the view.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.GifSizeFilter;
import com.garmelor.basecore.widget.MyGlideEngine;
import com.garmelor.basecore.widget.VideoSizeFilter;
import com.garmelor.employee.home.scb_three.home.adapter.ChooseImageAdapter;
import com.garmelor.employee.home.scb_three.home.view.ChooseImageView;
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
import java.util.Iterator;
import java.util.List;

public class ChooseImagePresenter extends BasePresenter<ChooseImageView> {
    public ChooseImagePresenter(ChooseImageView chooseImageView) {
        super(chooseImageView);
    }

    public void selectPics(final ChooseImageAdapter mAdapter, final int maxSelectCount, final int requestCode) {

        // getContext() must be a BaseActivity and mView a BaseSection, or the casts throw; the
        // permission subscription is held by the view.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // true arrives only when both storage permissions are granted; the free
                        // slot count is worked out from the list as it is at that moment.
                        if (granted) {
                            int countCanSelect = calculateCountCanSelect(mAdapter,maxSelectCount);
                            getPics(countCanSelect, requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }

    /**
     * Inserts at index 0 while reading result backwards, so [a, b] put before [P] gives [a, b, P].
     * A list that reaches exactly maxSelectCount + 1 items loses its last one.
     */
    public void updateUi(ChooseImageAdapter adapter, List<String> result, int maxSelectCount) {
        if (result != null && result.size() > 0) {
            List<ImageItem> data = adapter.getData();
            for (int i = 0; i < result.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.localPath = result.get(result.size() - i - 1);
                imageItem.flag="10";
                data.add(0, imageItem);
            }
            if (data.size() == maxSelectCount + 1) {
                data.remove(data.size() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every item gets flag "13", the "00" item included, so after this calculateCountCanSelect
     * counts every item and addDefaultItem finds no "00" item.
     */
    public void updateUiNoDelete(ChooseImageAdapter adapter,
                                 int maxSelectCount) {
           List<ImageItem> imageItems = adapter.getData();
           Iterator<ImageItem> iterator = imageItems.iterator();
           while(iterator.hasNext()){
               ImageItem next = iterator.next();
               next.flag="13";
           }
           // As in updateUi, only a list of exactly maxSelectCount + 1 items is trimmed, by its
           // last item.
           if (imageItems.size() == maxSelectCount + 1) {
               imageItems.remove(imageItems.size() - 1);
           }
           adapter.notifyDataSetChanged();
    }

    /**
     * 启动相册
     * @param maxSelectCount 最大可选
     * @param requestCode 请求码
     */
    private void getPics(final int maxSelectCount, int requestCode) {

        // Throws when no slots remain, as when the list already holds maxSelectCount items with
        // non-"00" flags.
        if (maxSelectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSelectCount);
        }
            // Unlike the base class, it offers every MimeType and adds VideoSizeFilter next to the
            // GIF filter. The count display switches from a number to a check mark when only one
            // item can be picked.
            Matisse.from((Activity) getContext())
                    .choose(MimeType.ofAll())
                    .countable( maxSelectCount != 1)  // true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(maxSelectCount)// 可选的最大数
                    .capture(true) // 选择照片时，是否显示拍照
                    .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider")) // 设置相机拍照文件保存的路径和fileprovider，用于适配7.0
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .addFilter(new VideoSizeFilter())
                    .gridExpectedSize(DensityUtil.dp2px(getContext(),150)) // 图片显示表格的大小
                    .restrictOrientation(-1)// 图像选择和预览活动所需的方向
                    .thumbnailScale(0.85f) // 缩略图的比例
                    .imageEngine(new MyGlideEngine()) // 我们期望使用的图片加载器
                    .forResult(requestCode); // 设置作为标记的请求码

    }


    /**
     * The ImageItem travels as an Intent extra under selectedPic and must be a type that putExtra
     * accepts.
     */
    public void preview(ImageItem imageItem) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        intent.putExtra("selectedPic", imageItem);
        ((BaseSection) mView).startActivity(intent);
    }
    /**
     * Free slots equal maxSelectCount minus the items not flagged "00"; with a max of 9 and 4 such
     * items, the result is 5.
     */
    private int calculateCountCanSelect(ChooseImageAdapter adapter, int maxSelectCount) {
        int count = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!"00".equals(adapter.getData().get(i).flag)) {
                count++;
            }
        }
        return maxSelectCount - count;
    }
    /**
     * The dialog cannot be closed by tapping outside it; its positive button opens the app's
     * settings page.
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
     * The position must be within the data, or List.remove throws; addDefaultItem then restores a
     * "00" item if there is room.
     */
    public void deleteFromUi(ChooseImageAdapter adapter, int position,
                             int maxSelectCount) {
        List<ImageItem> data = adapter.getData();
        data.remove(position);
        addDefaultItem(data, maxSelectCount);
        adapter.notifyDataSetChanged();
    }
    /**
     * Adds a "00" item only when the list is shorter than maxSelectCount and holds no "00" item,
     * so there is at most one.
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
     * This overload takes paths; null or empty input returns early without calling the view.
     */
    public void uploadFiles(List<String> result) {
        if (result == null || result.size() == 0) {
            return ;
        }
        List<File> files = new ArrayList<>();
        for (String fileNames : result) {
            // Empty or null paths are dropped before upload.
            if (!TextUtils.isEmpty(fileNames)) {
                File file = new File(fileNames);
                files.add(file);
            }
        }
        // Resolves to the inherited uploadFiles(List<File>, ICallBack), not to this method,
        // because of the argument types.
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean fileBean) {
                // The isViewAttach check keeps a late reply from reaching a view that has gone
                // away.
                if (isViewAttach()) {
                    mView.uploadFileSucc(fileBean);}
            }

            @Override
            public void onFail(String msg) {
                if (isViewAttach()) {
                    mView.uploadFileFail(msg);}
            }
        });

    }
}
