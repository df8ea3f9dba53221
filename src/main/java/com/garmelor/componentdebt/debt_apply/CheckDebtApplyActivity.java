/*
 * Screen that shows a debt application: BaseActivity builds it from the layout returned by
 * setContentLayout and the CheckDebtApplySection added in addSections, and onCreate sets the title
 * after the base setup.
 */
package com.garmelor.componentdebt.debt_apply;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

public class CheckDebtApplyActivity extends BaseActivity {
    @Override
    protected void addSections() {
        addSection(new CheckDebtApplySection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_check_debt_apply;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("催收申请");
    }
}
