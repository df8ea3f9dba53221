/*
 * Titles the screen "上传合格证" and inflates activity_loan_order_certification with one
 * LoanOrderCertificationSection.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderCertificationSection;

public class LoanOrderCertificationActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_certification;
	}

	@Override
	protected void addSections() {
		setTitle("上传合格证");

		addSection(new LoanOrderCertificationSection(this));
	}

}
