/*
 * Screen that inflates the order detail layout, sets its title and attaches OrderDetailSection,
 * which builds the five tabbed pages.
 */
package com.garmelor.employee.home.scb_three.home.order.detail;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;

public class CusDetailActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void addSections() {
        setTitle("客户详情");
        addSection(new OrderDetailSection(this));
    }
}
