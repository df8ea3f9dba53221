/*
 * Inflates activity_loan_order_add_material and adds a LoanOrderAddMaterialSection. The title is
 * built from TextUtil.getDesensityReplace("贷款订单") plus "-添加贷款材料".
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderAddMaterialSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderAddMaterialActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_add_material;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-添加贷款材料");

		addSection(new LoanOrderAddMaterialSection(this));
	}


}
