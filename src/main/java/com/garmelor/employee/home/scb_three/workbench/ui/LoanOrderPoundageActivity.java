/*
 * Inflates activity_loan_order_poundage and adds a LoanOrderPoundageSection. The title joins
 * TextUtil.getDesensityReplace("贷款订单") with "-上传缴费凭证".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderPoundageSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderPoundageActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_poundage;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-上传缴费凭证");

		addSection(new LoanOrderPoundageSection(this));
	}


}
