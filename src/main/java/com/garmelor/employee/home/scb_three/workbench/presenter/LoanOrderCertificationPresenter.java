/*
 * Presenter for the vehicle-certification screen: it keeps a grid of picked images with one
 * "00"-flagged add tile, requests storage permission before opening the Matisse picker, and merges
 * picked paths back into the grid. Picked local paths are uploaded through the inherited
 * file-upload call, with the result passed to the attached IFileView. The certification form is
 * then sent as a flat string map, and existing data can be loaded by loanCarNo. Network calls go
 * through addDisposable so their subscriptions are tied to the presenter's lifecycle.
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
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.ui.PreviewActivity;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.CertificationBean;
import com.garmelor.model.entity.CertificationInfoVO;
import com.garmelor.model.view.RecycleViewDivider;
import com.garmelor.model.workbench.LoanOrderEntity;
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

public class LoanOrderCertificationPresenter extends BasePresenter<IFileView> {

    public LoanOrderCertificationPresenter(IFileView view) {
        super(view);
    }

    /**
     * 说明：获取图片
     */
    private void getPics(int maxSeclectCount, int requestCode){
        // The picker cannot be opened for zero or fewer slots, so a caller whose grid is already
        // full gets an IllegalArgumentException here instead of an empty picker.
        if (maxSeclectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSeclectCount);
        }

        // Opens the image picker, with camera capture written through the app's FileProvider
        // authority. Numbered selection is shown only when more than one image may be chosen. The
        // chosen paths come back to the host activity's result handler under requestCode.
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofImage())
                .countable(maxSeclectCount != 1)
                .maxSelectable(maxSeclectCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))
                .addFilter(new GifSizeFilter(320,320,5*1024*1024))
                .gridExpectedSize(DensityUtil.dp2px(getContext(),150))
                .restrictOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * Non-cancelable dialog shown when storage permission is denied; its positive button opens the
     * app's system settings page.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                }).setNegativeButton("取消", null).setCancelable(false).show();
    }

    /**
     * Builds a three-column grid spaced by 20dp white dividers and binds a new adapter to it; the
     * caller keeps the returned adapter for the other grid methods.
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView mRecyclerView){
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(),
                1,  DensityUtil.dp2px(getContext(), 20),
                Color.WHITE));
        LoanOrderAddMaterialAdapter mAdapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    /**
     * Slots still free equals the maximum minus the real images, since the "00" add tile does not
     * count. Example: max 9, list of 4 photos plus the add tile gives 9 - 4 = 5.
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter , int maxSeclectCount){
        int realSize = 0;
        for (int i =0 ;i<mAdapter.getData().size(); i++) {
            if(!"00".equals(mAdapter.getData().get(i).flag)){
                realSize++;
            }
        }
        return maxSeclectCount - realSize;
    }

    /**
     * 说明：清除删除项
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position, int maxSeclectCount) {
        List<ImageItem> list = mAdapter.getData();
        // Removes the item and then restores the add tile, so a grid that was full regains its add
        // tile once it drops below the maximum.
        list.remove(position);
        addDefaultItem(list,maxSeclectCount);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a "00" add tile only when the list is below the maximum and has none yet, so there
     * is never more than one. Example: max 9 with 9 photos adds nothing; max 9 with 8 photos and
     * no tile adds one.
     */
    public void addDefaultItem(List<ImageItem> list,int maxSeclectCount){
        if(list.size() <maxSeclectCount){
            boolean isNeedAdd = true;
            for (ImageItem item : list) {
                if("00".equals(item.flag)){
                    isNeedAdd = false;
                    break;
                }
            }
            if(isNeedAdd){
                ImageItem item = new ImageItem();
                item.flag = "00";
                list.add(item);
            }
        }
    }

    /**
     * Both storage permissions must be granted before the picker opens. The subscription is
     * registered with the view, so it is disposed along with the view.
     */
    public void selectPics(final LoanOrderAddMaterialAdapter mAdapter, final int maxSelectCount, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection)mView).addDisposable(rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {// 构造 Matisse
                            // The free-slot count is read when the permission result arrives, not
                            // when selectPics is called.
                            int countCanSelect = calculateCountCanSelect(mAdapter,maxSelectCount);
                            getPics(countCanSelect,requestCode);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }));
    }

    public void preview(ImageItem selectedPic) {
        Intent intent = new Intent(getContext(), PreviewActivity.class);
        // The item itself travels as an intent extra, which requires ImageItem to be Parcelable or
        // Serializable.
        intent.putExtra("selectedPic", selectedPic);
        ((BaseSection)mView).startActivity(intent);
    }
    /**
     * 说明：更新图片到界面
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> mSelectedPics,int maxSelectCount) {
        if (mSelectedPics != null && mSelectedPics.size() > 0) {
            List<ImageItem> list = mAdapter.getData();
            for (int i = 0; i < mSelectedPics.size(); i++) {
                ImageItem urlOrPath = new ImageItem();
                // Taking paths from the end and inserting each at index 0 leaves the new images at
                // the front in their picked order, ahead of existing items and the add tile.
                urlOrPath.localPath = mSelectedPics.get(mSelectedPics.size() - i - 1);
                urlOrPath.flag = "10";
                list.add(0, urlOrPath);
            }
            // Since new images go to the front, the last item is the add tile. Example: max 9, 3
            // photos plus tile, 6 picked gives 10 items, and dropping the last leaves 9 photos.
            if(list.size() == maxSelectCount+1){
                list.remove(list.size()-1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    public void uploadFiles(List<String> imagePath) {
        if(imagePath == null || imagePath.size() == 0){
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : imagePath) {
            // Empty or null paths are skipped rather than turned into File objects.
            if(!TextUtils.isEmpty(path)){
                files.add(new File(path));
            }
        }
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean bean) {
                // The result may arrive after the view has detached, so the callback is forwarded
                // only while it is still attached.
                if(isViewAttach()){
                    ((IFileView)mView).uploadFileSucc(bean);
                }
            }

            @Override
            public void onFail(String msg) {
                if(isViewAttach()){
                    ((IFileView)mView).uploadFileFail(msg);
                }
            }
        });
    }

    public void submit(CertificationInfoVO vo, ICallBack<BaseBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        params.put("loanCarNo",vo.loanCarNo);
        params.put("carEngineNo",vo.carEngineNo);
        params.put("carFrameNo",vo.carFrameNo);
        params.put("carColor",vo.carColor);
        // images is sent as one string field, whatever form the caller built it in.
        params.put("images",vo.images);
        addDisposable(RetrofitUtil.create(Api.class).uploadCertification(params),iCallBack);
    }

    public void getCertificationInfo(LoanOrderEntity mItem, ICallBack<CertificationBean> iCallBack) {
        Map<String,String> params = new HashMap<>();
        // With no order, the request is sent without loanCarNo.
        if(mItem != null){
            params.put("loanCarNo" ,mItem.loanCarNo);
        }
        addDisposable(RetrofitUtil.create(Api.class).getCertificationData(params),iCallBack);
    }

}
