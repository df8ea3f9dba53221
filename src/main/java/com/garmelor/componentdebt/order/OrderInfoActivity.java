/*
 * Screen that hosts a single OrderInfoSection over the order-info layout. The base activity takes
 * the layout id and the section list from the two hooks, and onCreate sets the title after the
 * base setup.
 */
package com.garmelor.componentdebt.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

public class OrderInfoActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void addSections() {
        addSection(new OrderInfoSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("派单信息");
    }

}
