/*
 * Inflates fragment_bill_detail and adds a BillDetailAllSection, the layout shared with the Curr
 * and Payed bill fragments.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.BillDetailAllSection;

public class BillDetailAllFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_bill_detail;
	}

	@Override
	protected void addSections() {
		addSection(new BillDetailAllSection(this));
	}

}
