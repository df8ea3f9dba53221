/*
 * Inflates fragment_debt_order and adds no section of its own.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class DebtOrderFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_debt_order;
	}

	@Override
	protected void addSections() {

	}

}
