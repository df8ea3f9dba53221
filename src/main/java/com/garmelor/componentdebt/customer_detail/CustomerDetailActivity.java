/*
 * Hosts the customer detail screen: it supplies the activity_customer_detail layout, registers one
 * CustomerDetailSection that finds and drives the views, and sets the screen title once the base
 * onCreate has run.
 */
package com.garmelor.componentdebt.customer_detail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

public class CustomerDetailActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void addSections() {
        addSection(new CustomerDetailSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("客户详情");
    }
}
