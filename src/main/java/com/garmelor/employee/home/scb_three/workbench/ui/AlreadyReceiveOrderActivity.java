/*
 * Hosts an AlreadyReceiveOrderSection and uses the right-hand title button as a search toggle.
 * When the label is not "搜索", a tap shows the hint, sets that label and opens the keyboard. When
 * the label is "搜索", a tap calls search, which trims the text and passes it with a menu code to
 * the section. reset undoes search mode: keyboard hidden, hint and text cleared, icon restored. It
 * is reached through the section's callback, or through back or left-button presses while the
 * search container is shown.
 */
package com.garmelor.employee.home.scb_three.workbench.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.section.AlreadyReceiveOrderSection;
import com.garmelor.model.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class AlreadyReceiveOrderActivity extends BaseActivity {

	/**
	 * Null until addSections runs; search skips the call while it is null.
	 */
	private AlreadyReceiveOrderSection section;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_already_receive_order;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-已接单");

		setRightText("", false, true, R.mipmap.ic_search_black, 0);

		section = new AlreadyReceiveOrderSection(this);
		addSection(section);
	}

	@Override
	public void onRightLayoutClick() {
		EditText etSearch = getSearchEditText();
		// Any label other than "搜索", including the empty one set by addSections and reset, means
		// search mode is not open yet.
		if (!"搜索".equals(getRightText().getText().toString())) {
			setSearchHint("搜索客户姓名 / 手机号码");
			setRightText("搜索", false, false, 0, 0);
			etSearch.requestFocus();
			KeyboardUtil.showKeyboard(etSearch);
		} else {
			search(etSearch);
		}
	}

	@Override
	public void onLeftLayoutClick() {
		if (getSearchContainer().getVisibility() == View.VISIBLE) {
			reset();
		} else {
			super.onLeftLayoutClick();
		}
	}

	@Override
	public void onBackPressed() {
		// With the search container visible, back closes search mode instead of finishing the
		// activity.
		if (getSearchContainer().getVisibility() == View.VISIBLE) {
			reset();
		} else {
			super.onBackPressed();
		}
	}

	private void search(EditText etSearch) {
		String search = etSearch.getText().toString().trim();
		// For example, "  " trims to "", so only the toast appears and no request reaches the
		// section.
		if (TextUtils.isEmpty(search)) {
			Toasty.error(this, getString(R.string.searchHint));
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("searchText", search);
		// Index 1 of LoanOrderHomePresenter.codes is used here, and AlreadyPayoutActivity uses
		// index 9.
		params.put("loanMenuCode", LoanOrderHomePresenter.codes[1]);

		if (null != section) {
			section.search(params, new Action0() {
				@Override
				public void call() {
					reset();
				}
			});
		}
	}

	/**
	 * Clears the field last, so the next search starts from empty input.
	 */
	private void reset() {
		KeyboardUtil.hideKeyboard(getSearchEditText());
		setSearchHint("");
		setRightText("", false, true, R.mipmap.ic_search_black, 0);
		getSearchEditText().setText("");
	}


}
