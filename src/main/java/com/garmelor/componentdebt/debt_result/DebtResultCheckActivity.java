/*
 * Screen that shows one collection result: it hosts a DebtResultCheckSection and asks it to load
 * the record for the auditNo extra.
 */
package com.garmelor.componentdebt.debt_result;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

/**
 * Description:查看催收结果
 */
public class DebtResultCheckActivity extends BaseActivity {

    private DebtResultCheckSection checkSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_result_check;
    }

    @Override
    protected void addSections() {
        checkSection = new DebtResultCheckSection(this);
        addSection(checkSection);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查看催收结果");


        // This runs after super.onCreate, so checkSection must already be set by addSections.
        // Without an auditNo extra, a fixed fallback number is sent.
        checkSection.getDebtResultInfo(getIntent().hasExtra("auditNo") ? getIntent().getStringExtra("auditNo") : "3413");
    }
}
