/*
 * Inflates fragment_new_work_bench, titles it from the work_bench string, hides the left title-bar
 * layout and adds a single NewWorkBenchSection.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.NewWorkBenchSection;

public class NewWorkBenchFragment extends BaseFragment   {
	
	@Override
    protected int setContentLayout() {
        return R.layout.fragment_new_work_bench;
    }

	@Override
    protected void addSections() {
		setTitle(getString(R.string.work_bench));
		hideLeftLayout();
		addSection(new NewWorkBenchSection(this));

	}

}
