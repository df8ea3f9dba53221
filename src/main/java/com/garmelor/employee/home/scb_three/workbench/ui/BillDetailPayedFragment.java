/*
 * Inflates the shared fragment_bill_detail layout and adds a BillDetailPayedSection as its only
 * section.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.BillDetailPayedSection;

public class BillDetailPayedFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_bill_detail;
	}

	@Override
	protected void addSections() {
		addSection(new BillDetailPayedSection(this));
	}

}
