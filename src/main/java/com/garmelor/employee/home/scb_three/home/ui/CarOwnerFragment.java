/*
 * Fragment that only inflates fragment_carowner; addSections registers no section, so nothing
 * drives this screen's content.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class CarOwnerFragment extends BaseFragment {


    @Override
    protected void addSections() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_carowner;
    }
}
