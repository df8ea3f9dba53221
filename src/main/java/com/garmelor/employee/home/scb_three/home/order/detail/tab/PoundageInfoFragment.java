/*
 * Hosts a single PoundageInfoSection in the fragment_poundage_info layout and passes the fragment
 * itself as the section's host.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

/**
 * desc   : 手续费信息
 */

public class PoundageInfoFragment extends BaseFragment {
    @Override
    protected void addSections() {
        addSection(new PoundageInfoSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_poundage_info;
    }
}
