/*
 * Asks the server for version host data, sending the installed app's version code. It forwards
 * success or failure to the LauncherView through its onSuccess and onFailure methods.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.AppUtils;
import com.garmelor.employee.home.scb_three.home.view.LauncherView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.VersionHostBean;

import java.util.HashMap;
import java.util.Map;

public class LauncherPresenter extends BasePresenter<LauncherView> {

    public LauncherPresenter(LauncherView view) {
        super(view);
    }

    public void getVersionHost() {
        Map<String, String> paramMap = new HashMap<>();
        // The integer version code becomes a string by concatenation with an empty string, because
        // the map holds only strings.
        paramMap.put("versionNo", AppUtils.getVersionCode(getContext()) + "");

        addDisposable(RetrofitUtil.create(Api.class)
                .versionHost(paramMap), new ICallBack<VersionHostBean>() {
            @Override
            public void onSuccess(VersionHostBean versionHostBean) {
                // The response object goes to the view unchanged.
                mView.onSuccess(versionHostBean);
            }

            @Override
            public void onFail(String throwable) {
                // The failure message string is passed through as received.
                mView.onFailure(throwable);
            }
        });
    }
}
