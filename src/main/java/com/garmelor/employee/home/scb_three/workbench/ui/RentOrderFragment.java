package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

/**
 * Inflates fragment_rent_order only. No section is attached.
 */
public class RentOrderFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_rent_order;
	}

	@Override
	protected void addSections() {

	}

}
