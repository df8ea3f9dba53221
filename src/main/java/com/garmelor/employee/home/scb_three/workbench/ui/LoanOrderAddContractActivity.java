/*
 * Inflates activity_loan_order_add_contract and adds a LoanOrderAddContractSection. The title
 * joins TextUtil.getDesensityReplace("贷款订单") with "-上传合同".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderAddContractSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderAddContractActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_add_contract;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-上传合同");

		addSection(new LoanOrderAddContractSection(this));
	}


}
