/*
 * Hosts a single GuarantorInfoSection inside the fragment_guarantor_info layout.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class GuarantorInfoFragment extends BaseFragment {
    @Override
    protected void addSections() {
        addSection(new GuarantorInfoSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_guarantor_info;
    }
}
