/*
 * Starts two tasks when events are set up: a version-host request through the presenter and the
 * DataService background service. On success it stores the first host in the returned list as the
 * persistent base URL. A failure is ignored, so the stored base URL keeps its earlier value.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.PermanentInfoSP;
import com.garmelor.employee.home.scb_three.home.presenter.LauncherPresenter;
import com.garmelor.employee.home.scb_three.home.view.LauncherView;
import com.garmelor.model.entity.VersionHostBean;
import com.garmelor.model.home.carbrand.DataService;

/**
 * <p>
 * 此类用于：获取地址
 */
public class LauncherSection extends BaseSection<LauncherPresenter> implements LauncherView {
    public LauncherSection(Object host) {
        super(host);
    }

    @Override
    public LauncherPresenter onCreatePresenter() {
        return new LauncherPresenter(this);
    }

    @Override
    protected void initViews() {
     
    }

    @Override
    protected void initEvents() {
        mPresenter.getVersionHost();
        Intent DS = new Intent(getContext(), DataService.class);
        getContext().startService(DS);
    }

    @Override
    public void onSuccess(VersionHostBean versionHostBean) {
        // Only index 0 is used. A null bean, a null list or an empty list leaves
        // PermanentInfoSP.baseUrl unchanged.
        if (versionHostBean!=null&&versionHostBean.data!=null&&versionHostBean.data.size()>0){
            PermanentInfoSP.baseUrl.setValue(versionHostBean.data.get(0));
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }

}
