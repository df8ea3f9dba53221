/*
 * Backs the screen that uploads a loan order's authorization document. It sets up a three-column
 * photo grid, runs an image picker that first asks for storage permission, and keeps the adapter's
 * image list in step with picks and deletions. It also uploads chosen files and submits the form.
 * The adapter's data list is the shared state between selectPics, updateUi and deleteFromUi, with
 * one trailing item flagged "00" kept while the list is below its limit. copy fills a UploadAuthVO
 * from a loan order entity before the form is edited, and submitAuth flattens that VO into request
 * parameters.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadAuthorityView;
import com.garmelor.model.api.Api;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.UploadAuthVO;
import com.garmelor.model.view.RecycleViewDivider;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanOrderUploadAuthorityPresenter extends BasePresenter<LoanOrderUploadAuthorityView> {
    public LoanOrderUploadAuthorityPresenter(LoanOrderUploadAuthorityView mView) {
        super(mView);
    }

    /**
     * 显示日期选择框
     */
    public void showTimePicker(OnTimeSelectListener listener){
        // Returns the picker to the listener. No default date or field types are set here.
        Calendar startDate = Calendar.getInstance();// 开始时间
        Calendar endDate = Calendar.getInstance();// 结束时间
        startDate.set(startDate.get(Calendar.YEAR) - 30, 0, 1);// 开始日期
        // startDate's year was already moved back 30, so adding 30 gives the current year again.
        // The range runs from January 1 thirty years back to December 31 of this year.
        endDate.set(startDate.get(Calendar.YEAR) + 30, 11, 31);// 结束日期
        TimePickerBuilder builder = new TimePickerBuilder(getContext(), listener)
                .setRangDate(startDate,endDate);
        builder.build().show();
    }

    /**
     * 选图片
     * @param maxSelectCount 最多可选图片数量
     */
    private void getPics(int maxSelectCount, int requestCode){
        // maxSelectCount comes from calculateCountCanSelect, so when every slot is already filled
        // it is 0 and this throws instead of opening the picker.
        if (maxSelectCount <= 0) {
            throw new IllegalArgumentException("maxSeclectCount must be > 0, and now is " + maxSelectCount);
        }
        // 图片选择器
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofImage())
                .countable(maxSelectCount != 1)
                .maxSelectable(maxSelectCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.garmelor.employee.fileprovider"))//provider的authority属性
                .addFilter(new GifSizeFilter(320, 320, 5242880))//最大支持5M的图片
                .gridExpectedSize(DensityUtil.dp2px(getContext(),150))//格子理想尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//全方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new MyGlideEngine())
                .forResult(requestCode);
    }

    /**
     * 权限不足弹框：app 的 settings
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前应用缺少读写存储器的权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens this app's system settings page so the user can grant the storage
                        // permissions, since the permission request itself reported a refusal.
                        ActivityUtil.startAppSettings((Activity) getContext());
                    }
                })
                .setNegativeButton("取消",null)
                .setCancelable(false)
                .show();
    }


    /**
     * Sets up a three-column grid with a 20dp white divider, binds an adapter using
     * item_apply_debt and turns on its load animation. No empty view is set.
     */
    public LoanOrderAddMaterialAdapter initRecyclerView(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(),20), Color.WHITE));
        LoanOrderAddMaterialAdapter mAdapter = new LoanOrderAddMaterialAdapter(R.layout.item_apply_debt);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.openLoadAnimation();
        return mAdapter;
    }

    /**
     * 计算还可以选择的图片数目
     */
    private int calculateCountCanSelect(LoanOrderAddMaterialAdapter mAdapter,int maxSelectCount){
        // Every item whose flag is not "00" counts as a taken slot. For example, with max 5, two
        // photos and one "00" item, 5 - 2 = 3 may still be picked.
        int count = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ImageItem imageItem = mAdapter.getData().get(i);
            if(!"00".equals(imageItem.flag)){
                count++;
            }
        }

        return maxSelectCount - count;
    }

    /**
     * 删除选中照片(只更新ui)
     */
    public void deleteFromUi(LoanOrderAddMaterialAdapter mAdapter, int position ,int maxSelectCount) {
        List<ImageItem> data = mAdapter.getData();
        // Only the adapter's list changes here, and nothing is sent to the server. position must
        // be a valid index, or List.remove throws.
        data.remove(position);

        // After a removal the list may be short of the limit, so the "00" entry may need to be put
        // back.
        addDefaultItem(data, maxSelectCount);

        mAdapter.notifyDataSetChanged();
    }

    private void addDefaultItem(List<ImageItem> data, int maxSelectCount){
        // The size checked includes any "00" item. For example, with max 5 and five photos,
        // deleting one leaves 4 < 5 and no "00" item, so one is appended at the end.
        if(data.size() < maxSelectCount){
            boolean canAdd = true;
            for (ImageItem tempImageItem : data) {
                if("00".equals(tempImageItem.flag)){//表明已经添加过00的item
                    canAdd = false;
                    break;
                }
            }
            if(canAdd){
                ImageItem tempImgItem = new ImageItem();
                tempImgItem.flag = "00";
                data.add(tempImgItem);
            }
        }
    }

    /**
     * 选图片（先检查权限，再选择）
     * @param maxSelectCount 最多可选照片数目
     * @param requestCode 请求码
     */
    public void selectPics(LoanOrderAddMaterialAdapter mAdapter, int maxSelectCount, int requestCode){
        // getContext() must be a BaseActivity and mView a BaseSection, or the casts throw. The
        // subscription goes to the view's addDisposable.
        RxPermissions permissions = new RxPermissions((BaseActivity) getContext());
        ((BaseSection) mView).addDisposable(permissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Both storage permissions must be granted for aBoolean to be true. Only
                        // then are the free slots counted and the picker opened.
                        if (aBoolean) {
                            int count = calculateCountCanSelect(mAdapter, maxSelectCount);
                            getPics(count, requestCode);//已经通过sdcard的读写权限申请
                        }else {
                            showMissingPermissionDialog();
                        }
                    }
                })
        );
    }

    /**
     * 1。先跳转到预览页面
     * 2。再从预览页面返回到当前页面
     */
    public void preview(ImageItem selectedImageItem){

        Intent intent = new Intent(getContext(), PreviewActivity.class);
        // ImageItem is put straight into the intent as an extra under "selectedPic", and the
        // activity is started through the view, not the context.
        intent.putExtra("selectedPic", selectedImageItem);
        ((BaseSection) mView).startActivity(intent);
    }

    /**
     * 选择照片成功后更新ui
     */
    public void updateUi(LoanOrderAddMaterialAdapter mAdapter, List<String> pictureArray,int maxSelectCount){
        // A null or empty result leaves the list and the adapter as they are.
        if(pictureArray != null && pictureArray.size() > 0){
            List<ImageItem> data = mAdapter.getData();

            for (int i = 0; i < pictureArray.size(); i++) {
                ImageItem tempImageItem = new ImageItem();
                // Items are taken from the end of pictureArray and each is inserted at index 0, so
                // the front of the list keeps the picked order. For example, ["a","b"] inserts b,
                // then a, giving [a, b, ...existing].
                tempImageItem.localPath = pictureArray.get(pictureArray.size() - i - 1);
                tempImageItem.flag = "10";
                data.add(0,tempImageItem);
            }

            // When the new total is exactly one over the limit, the last item is dropped. That is
            // the "00" entry appended at the end, so a full grid shows no add slot. For example,
            // with max 5, four photos plus "00" and one pick, 6 items become 5.
            if(data.size() == maxSelectCount + 1){
                data.remove(data.size()-1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void uploadFiles(List<String> pictureArray){
        // Null or empty paths are skipped one by one, so files can end up shorter than
        // pictureArray, or even empty.
        if(pictureArray == null || pictureArray.size() == 0) return;

        List<File> files = new ArrayList<>();
        for (String imageItem : pictureArray) {
            File file = null;
            if (!TextUtils.isEmpty(imageItem)) {
                file = new File(imageItem);
                files.add(file);
            }
        }

        // Passes the File list to the inherited uploadFiles overload. Results reach the view only
        // while it is still attached, so a late response after the screen goes away does nothing.
        uploadFiles(files, new ICallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean data) {
                if (isViewAttach()) {
                    mView.uploadFileSucc(data);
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

    /**
     * 提交授权书
     */
    public void submitAuth(UploadAuthVO params, ICallBack<BaseBean> callBack) {
        // Sixteen VO fields become string parameters, null values included. The images field is
        // sent as the string the VO holds. params must not be null, or the first read throws.
        Map<String,String> map = new HashMap<>();
        map.put("loanNo",params.loanNo);//贷款单号
        map.put("carPlateNo",params.carPlateNo);//车牌号
        map.put("carEngineNo",params.carEngineNo);//发动机号
        map.put("carFrameNo",params.carFrameNo);//车架号(VIN码)
        map.put("carColor",params.carColor);//车身颜色
        map.put("provinceCode",params.provinceCode);//省份标识
        map.put("provinceName",params.provinceName);//省份名称
        map.put("cityCode",params.cityCode);//城市标识
        map.put("cityName",params.cityName);//城市名称
        map.put("takeCarTime",params.takeCarTime);//提车日期
        map.put("carCardsTime",params.carCardsTime);//提交车牌时间
        map.put("authCardNo",params.authCardNo);//授权书编号
        map.put("registOrgan",params.registOrgan);//登记机关
        map.put("agent",params.agent);//代办人
        map.put("dealTime",params.dealTime);//代办业务办理时间
        map.put("images",params.images);//图片
        // The response and any failure go to callBack, and the request is tracked by
        // addDisposable.
        addDisposable(RetrofitUtil.create(Api.class).submitAuth(map), callBack);
    }

    /**
     * Copies eleven vehicle, location and date fields from the entity into vo. The authorization
     * number, registration office, agent, handling time and images on vo are left as they were.
     */
    public void copy(LoanOrderEntity bean,UploadAuthVO vo){
        //授权书上传回显
        vo.loanNo = bean.loanNo;
        vo.carPlateNo = bean.carPlateNo;
        vo.carEngineNo = bean.carEngineNo;
        vo.carFrameNo = bean.carFrameNo;
        vo.carColor = bean.carColor;
        vo.provinceCode = bean.provinceCode;
        vo.provinceName = bean.provinceName;
        vo.cityCode = bean.cityCode;
        vo.cityName = bean.cityName;
        vo.takeCarTime = bean.takeCarTime;
        vo.carCardsTime = bean.carCardsTime;

    }
}
