/*
 * Inflates activity_loan_order_upload_authority and adds a LoanOrderUploadAuthoritySection. Its
 * title, getDesensityReplace("贷款订单") plus "-上传权证", matches UploadWarrantActivity's.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderUploadAuthoritySection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderUploadAuthorityActivity extends BaseActivity {

	@Override
	protected int setContentLayout() {
		return R.layout.activity_loan_order_upload_authority;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-上传权证");

		addSection(new LoanOrderUploadAuthoritySection(this));
	}

}
