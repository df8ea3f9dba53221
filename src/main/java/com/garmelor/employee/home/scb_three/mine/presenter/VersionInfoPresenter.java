/*
 * Presenter bound to VersionInfoView that adds nothing beyond the BasePresenter constructor.
 */
package com.garmelor.employee.home.scb_three.mine.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.mine.view.VersionInfoView;

public class VersionInfoPresenter   extends BasePresenter <VersionInfoView> {
    public VersionInfoPresenter(VersionInfoView v) {
        super(v);
    }
}
