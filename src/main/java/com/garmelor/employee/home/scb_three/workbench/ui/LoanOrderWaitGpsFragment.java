/*
 * Inflates fragment_loan_order_wait_gps and adds a LoanOrderWaitGpsSection. The title is
 * TextUtil.getDesensityReplace("贷款订单") followed by "-待GPS派单".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderWaitGpsSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderWaitGpsFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_wait_gps;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-待GPS派单");

		addSection(new LoanOrderWaitGpsSection(this));
	}

}
