/*
 * Hosts one ReceiveOrderCarInfoSection in fragment_receive_order_car_info and sets the page title
 * in addSections before adding the section.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

/**
 * desc   : 接单信息之车辆信息
 */
public class ReceiveOrderCarInfoFragment extends BaseFragment {
    @Override
    protected void addSections() {
        setTitle("车辆信息（1/4）");
        addSection(new ReceiveOrderCarInfoSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_receive_order_car_info;
    }
}
