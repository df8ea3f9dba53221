/*
 * Titles the page and hosts a single PledgeInfoSection inside the fragment_pledge_info layout.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class PledgeInfoFragment extends BaseFragment {

    @Override
    protected void addSections() {
        setTitle("权证信息");
        addSection(new PledgeInfoSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pledge_info;
    }

}
