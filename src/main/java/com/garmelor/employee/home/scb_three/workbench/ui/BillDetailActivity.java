/*
 * Titles the screen "账单计划" and fills activity_bill_detail with one BillDetailSection, which
 * supplies the rest of the screen's behavior.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.BillDetailSection;

public class BillDetailActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_bill_detail;
	}

	@Override
	protected void addSections() {
		setTitle("账单计划");
		addSection(new BillDetailSection(this));
	}

}
