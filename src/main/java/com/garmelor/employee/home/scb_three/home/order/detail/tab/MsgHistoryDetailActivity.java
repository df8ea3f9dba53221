/*
 * Titles the screen and hosts a MsgHistoryDetailSection, which lists individual messages for one
 * sender, in fragment_msg_history_detail.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;

public class MsgHistoryDetailActivity extends BaseActivity {

    @Override
    protected void addSections() {
        setTitle("短信详情");
        addSection(new MsgHistoryDetailSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_msg_history_detail;
    }
}
