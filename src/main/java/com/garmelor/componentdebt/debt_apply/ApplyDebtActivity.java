/*
 * Hosts the collection-application screen: it supplies the activity_debt_apply layout, adds one
 * ApplyDebtSection and sets the screen title after the base onCreate runs.
 */
package com.garmelor.componentdebt.debt_apply;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

public class ApplyDebtActivity extends BaseActivity {

    @Override
    protected void addSections() {
        addSection(new ApplyDebtSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请催收");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_apply;
    }
}
