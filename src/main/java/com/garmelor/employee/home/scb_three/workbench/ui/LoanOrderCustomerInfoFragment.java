/*
 * Inflates fragment_loan_order_customer_info and adds a LoanOrderCustomerInfoSection. The title is
 * TextUtil.getDesensityReplace("贷款订单") followed by "-客户信息".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderCustomerInfoSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderCustomerInfoFragment extends BaseFragment {


	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_customer_info;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-客户信息");

		addSection(new LoanOrderCustomerInfoSection(this));
	}

}
