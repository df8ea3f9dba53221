/*
 * Screen that lists a collection order's result history. It passes the orderCode and taskType
 * extras to DebtResultDetailSection, which loads and renders them.
 */
package com.garmelor.componentdebt.debt_result;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

public class DebtResultDetailActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_result_detail;
    }

    @Override
    protected void addSections() {
        setTitle(getString(R.string.debt_detail));
        // Either extra is null when absent and is passed on as is.
        String orderCode = getIntent().getStringExtra("orderCode");
        String taskType = getIntent().getStringExtra("taskType");
        addSection(new DebtResultDetailSection(this,orderCode,taskType));
    }
}
