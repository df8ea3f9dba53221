/*
 * Inflates activity_upload_warrant and adds an UploadWarrantSection. The title,
 * TextUtil.getDesensityReplace("贷款订单") plus "-上传权证", is the same as
 * LoanOrderUploadAuthorityActivity's.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.UploadWarrantSection;
import com.garmelor.model.util.TextUtil;

public class UploadWarrantActivity extends BaseActivity {


	@Override
	protected int setContentLayout() {
		return R.layout.activity_upload_warrant;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-上传权证");

		addSection(new UploadWarrantSection(this));
	}


}
