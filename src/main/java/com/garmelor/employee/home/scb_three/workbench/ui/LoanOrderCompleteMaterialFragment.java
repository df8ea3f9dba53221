/*
 * Inflates fragment_loan_order_complete_material and adds a LoanOrderCompleteMaterialSection. Both
 * title parts, "贷款订单" and "补充贷款材料", go through TextUtil.getDesensityReplace and are joined by "-".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderCompleteMaterialSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderCompleteMaterialFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_complete_material;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-"+TextUtil.getDesensityReplace("补充贷款材料"));

		addSection(new LoanOrderCompleteMaterialSection(this));
	}

}
