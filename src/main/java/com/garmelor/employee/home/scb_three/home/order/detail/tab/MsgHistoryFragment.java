/*
 * Hosts a single MsgHistorySection inside the fragment_msg_history layout.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class MsgHistoryFragment extends BaseFragment {

    @Override
    protected void addSections() {
        addSection(new MsgHistorySection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_msg_history;
    }
}
