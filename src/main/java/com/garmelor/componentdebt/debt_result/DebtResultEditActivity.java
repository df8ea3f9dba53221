/*
 * Screen for entering a collection result. It hosts a DebtResultEditSection built with the auditNo
 * extra, and sets its title after super.onCreate.
 */
package com.garmelor.componentdebt.debt_result;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentdebt.R;

/**
 * Description:  填写催收结果
 */
public class DebtResultEditActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_result_edit;
    }

    @Override
    protected void addSections() {
        // Null when the extra is absent; it is passed on unchanged.
        String auditNo = getIntent().getStringExtra("auditNo");
        addSection(new DebtResultEditSection(this,auditNo));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写催收结果");
    }


}
