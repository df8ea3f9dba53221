/*
 * Checks for a newer app build once external-storage permissions are granted. It opens the update
 * dialog, which downloads the build, when the server reports a higher version code. initViews sets
 * the download folder and asks for permissions, and a grant leads to checkVersion, which calls the
 * presenter and compares its answer with the installed version code.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.Manifest;
import android.support.v4.app.FragmentActivity;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.AndroidUtil;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.employee.home.scb_three.home.presenter.UpdatePresenter;
import com.garmelor.model.entity.CheckVersionBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ycbjie.update.UpdateFragment;
import com.ycbjie.update.UpdateUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

public class UpdateSection extends BaseSection<UpdatePresenter> implements IController.IView {

    public UpdateSection(Object host) {
        super(host);
    }

    @Override
    public UpdatePresenter onCreatePresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected void initViews() {
        // 设置apk路径
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "garmelor" + File.separator + "scb";

        // RxPermissions emits true only when every requested permission is granted; the version
        // check runs only then, otherwise the presenter shows the missing-permission dialog. The
        // subscription is handed to addDisposable.
        addDisposable(new RxPermissions((BaseActivity) getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            checkVersion();
                        } else {
                            mPresenter.showMissingPermissionDialog();
                        }
                    }
                }));
    }

    private void checkVersion() {
        mPresenter.checkVersion(new ICallBack<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean data) {
                if (data == null) {
                    return;
                }

                CheckVersionBean.DataBean dataBean = data.data;
                if (dataBean == null) {
                    return;
                }

                // Only a strictly higher server version opens the dialog: versionNo 12 against an
                // installed 11 shows it, while 11 against 11 does nothing.
                int versionCode = dataBean.versionNo;
                if (versionCode > AndroidUtil.APP_VERSION_CODE) {
                    String force = dataBean.forceUpdate;
                    // Any forceUpdate value other than "1", including null, gives an optional
                    // update.
                    boolean isForceUpdate = "1".equals(force);

                    // The download name is "scb_" followed by DateUtil's string for the current
                    // time.
                    UpdateFragment.showFragment((FragmentActivity) getContext(),
                            isForceUpdate,
                            dataBean.downUrl,
                            "scb" + "_" + DateUtil.dateToString(new Date()),
                            dataBean.updateDescription);
                }
            }

            // A failed check is ignored and no update prompt appears.
            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Nothing is wired here; all work starts from initViews.
     */
    @Override
    protected void initEvents() {

    }
}
