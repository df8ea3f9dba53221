/*
 * Inflates activity_loan_order_add_video as a fragment layout and adds one
 * LoanOrderAddVideoSection, without setting a title.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderAddVideoSection;

public class LoanOrderAddVideoFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_add_video;
	}

	@Override
	protected void addSections() {
		addSection(new LoanOrderAddVideoSection(this));
	}


}
