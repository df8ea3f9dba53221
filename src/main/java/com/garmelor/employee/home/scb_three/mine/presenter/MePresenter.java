/*
 * Presenter bound to MeView that adds nothing beyond the BasePresenter constructor.
 */
package com.garmelor.employee.home.scb_three.mine.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.mine.view.MeView;

public class MePresenter  extends BasePresenter <MeView> {
    public MePresenter(MeView v) {
        super(v);
    }
}
