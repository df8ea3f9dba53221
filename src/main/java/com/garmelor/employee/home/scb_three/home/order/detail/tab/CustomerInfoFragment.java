/*
 * First tab of the order detail pager; it inflates the customer info layout and hands all work to
 * CustomerInfoSection.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class CustomerInfoFragment extends BaseFragment {

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_customer_info;
    }

    @Override
    protected void addSections() {
        addSection(new CustomerInfoSection(this));
    }

}
