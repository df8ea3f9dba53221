/*
 * Shows a fixed version label on the version info screen; its presenter adds no behaviour.
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.presenter.VersionInfoPresenter;
import com.garmelor.employee.home.scb_three.mine.view.VersionInfoView;

public class VersionInfoSection extends BaseSection<VersionInfoPresenter> implements VersionInfoView {
    public VersionInfoSection(Object host) {
        super(host);
    }


    @Override
    public VersionInfoPresenter onCreatePresenter() {
        return new VersionInfoPresenter(this);
    }

    /**
     * The label is a literal string rather than read from the package, so it must be edited here
     * whenever the app version changes.
     */
    @Override
    protected void initViews() {
        ((TextView)findView(R.id.txt_appVersion)).setText("版本号：V1.0.0");
    }

    @Override
    protected void initEvents() {

    }
}
