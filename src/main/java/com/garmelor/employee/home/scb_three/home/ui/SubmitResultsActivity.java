/*
 * Performance submission screen: the title comes from the submit_results string and is set in
 * addSections, before the single SubmitResultsSection is added.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.SubmitResultsSection;

/**
 * TODO:提交业绩
 */
public class SubmitResultsActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_submit_results;
    }

    @Override
    protected void addSections() {
        setTitle(getString(R.string.submit_results));

        SubmitResultsSection section = new SubmitResultsSection(this);
        addSection(section);
    }


}
