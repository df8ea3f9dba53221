/*
 * Inflates fragment_loan_order_upload_contract and adds a LoanOrderUploadContractSection. The
 * title uses the same "-上传合同" suffix as LoanOrderAddContractActivity.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.section.LoanOrderUploadContractSection;
import com.garmelor.model.util.TextUtil;

public class LoanOrderUploadContractFragment extends BaseFragment {

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_loan_order_upload_contract;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-上传合同");

		addSection(new LoanOrderUploadContractSection(this));
	}

}
