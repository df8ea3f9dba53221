/*
 * Inflates fragment_loan_order_complete_material, the layout LoanOrderCompleteMaterialFragment
 * also uses, and adds a LoanOrderUploadContractListSection without a title.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderUploadContractListSection;

public class LoanOrderUploadContractListFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_complete_material;
	}

	@Override
	protected void addSections() {
		addSection(new LoanOrderUploadContractListSection(this));
	}

}
