/*
 * Inflates fragment_loan_order and adds a LoanOrderHomeSection, leaving the title to the base
 * fragment.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderHomeSection;

public class LoanOrderFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order;
	}

	@Override
	protected void addSections() {
		addSection(new LoanOrderHomeSection(this));
	}

}
