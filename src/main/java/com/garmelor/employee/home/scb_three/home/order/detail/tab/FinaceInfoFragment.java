/*
 * Financing tab of the order detail pager; it inflates the financing layout and hands all work to
 * FinaceInfoSection.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class FinaceInfoFragment  extends BaseFragment {

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_finace_info;
    }

    @Override
    protected void addSections() {
        addSection(new FinaceInfoSection(this));
    }

}
