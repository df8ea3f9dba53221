/*
 * Hosts an AlreadyPayoutSection and turns the right-hand title button into a two-step search
 * control. A first tap opens search mode: it sets the hint, relabels the button "搜索" and raises
 * the keyboard. A tap while the button reads "搜索" calls search, which sends the trimmed query and
 * a menu code to the section. reset restores the icon button, clears hint and text and hides the
 * keyboard. It runs from the section's callback, and on back or left-button presses while the
 * search container is visible.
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
import com.garmelor.employee.home.scb_three.workbench.section.AlreadyPayoutSection;
import com.garmelor.model.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class AlreadyPayoutActivity extends BaseActivity {

	/**
	 * Set in addSections; search checks it for null before forwarding a query.
	 */
	private AlreadyPayoutSection section;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_wait_sign;
	}

	@Override
	protected void addSections() {
		setTitle(TextUtil.getDesensityReplace("贷款订单")+"-已放款");

		setRightText("", false, true, R.mipmap.ic_search_black, 0);

		section = new AlreadyPayoutSection(this);
		addSection(section);
	}

	@Override
	public void onRightLayoutClick() {
		EditText etSearch = getSearchEditText();
		// The button label is the only mode flag: the empty label from addSections or reset means
		// search mode is closed.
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
		// While the search container is visible, this press only leaves search mode and the screen
		// stays open.
		if (getSearchContainer().getVisibility() == View.VISIBLE) {
			reset();
		} else {
			super.onLeftLayoutClick();
		}
	}

	@Override
	public void onBackPressed() {
		if (getSearchContainer().getVisibility() == View.VISIBLE) {
			reset();
		} else {
			super.onBackPressed();
		}
	}

	private void search(EditText etSearch) {
		String search = etSearch.getText().toString().trim();
		// Input that is only whitespace trims to empty and produces an error toast, and nothing is
		// sent.
		if (TextUtils.isEmpty(search)) {
			Toasty.error(this, getString(R.string.searchHint));
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("searchText", search);
		// The entry at index 9 of LoanOrderHomePresenter.codes is sent as loanMenuCode.
		params.put("loanMenuCode", LoanOrderHomePresenter.codes[9]);

		if (null != section) {
			section.search(params, new Action0() {
				@Override
				public void call() {
					// The section calls this callback to return the title bar to its closed state.
					reset();
				}
			});
		}
	}

	private void reset() {
		KeyboardUtil.hideKeyboard(getSearchEditText());
		setSearchHint("");
		setRightText("", false, true, R.mipmap.ic_search_black, 0);
		getSearchEditText().setText("");
	}


}
