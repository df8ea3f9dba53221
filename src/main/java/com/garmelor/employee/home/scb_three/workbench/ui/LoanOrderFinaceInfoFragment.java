/*
 * Inflates fragment_loan_order_finace_info and adds a LoanOrderFinaceInfoSection. The title is
 * TextUtil.getDesensityReplace("贷款订单") joined with "-融资方案".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderFinaceInfoSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderFinaceInfoFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_finace_info;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-融资方案");
		addSection(new LoanOrderFinaceInfoSection(this));
	}

}
