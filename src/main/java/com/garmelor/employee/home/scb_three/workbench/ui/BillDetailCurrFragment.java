/*
 * Uses the same fragment_bill_detail layout as its two sibling bill fragments, but adds a
 * BillDetailCurrSection.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.BillDetailCurrSection;

public class BillDetailCurrFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_bill_detail;
	}

	@Override
	protected void addSections() {
		addSection(new BillDetailCurrSection(this));
	}

}
