/*
 * Checks the app version and shows the missing-storage-permission prompt for any view that
 * implements IController.IView.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.CheckVersionBean;

import java.util.HashMap;

public class UpdatePresenter extends BasePresenter<IController.IView>{

    public UpdatePresenter(IController.IView view) {
        super(view);
    }

    /**
     * Sends an empty parameter map and passes the response straight to the caller's callback. This
     * presenter does not handle or check the result.
     */
    public void checkVersion(ICallBack<CheckVersionBean> back) {
        HashMap<String, String> params = new HashMap<>();
        addDisposable(RetrofitUtil.create(Api.class).checkVersion(params), back);
    }


    /**
     * Public, unlike the same dialog in SubmitResultsPresenter. The "设置" button casts getContext()
     * to an Activity, so the context must be one.
     */
    public void showMissingPermissionDialog() {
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
}
