/*
 * Search screen for the compensation history. Its right title-bar button works as a two-state
 * toggle: while it shows the search icon, a tap opens the search bar with a hint and a "搜索" label.
 * While it shows "搜索", a tap hands the EditText to LoanAgentManagerHistorySearchSection.search.
 * Pressing back while the search container is visible returns to the icon state instead of closing
 * the screen.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentManagerHistorySearchSection;

public class LoanAgentManagerHistorySearchActivity extends BaseActivity {
    LoanAgentManagerHistorySearchSection mLoanAgentManagerHistorySearchSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_manager_history_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("代偿管理");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

    }

    @Override
    protected void addSections() {
        mLoanAgentManagerHistorySearchSection = new LoanAgentManagerHistorySearchSection(this);
        addSection(mLoanAgentManagerHistorySearchSection);
    }

    @Override
    public void onRightLayoutClick() {
        EditText editText = getSearchEditText();

        // The button's current text is the only record of which state the screen is in. Matching
        // "搜索" means the search bar is already open, so the tap runs a search.
        if ("搜索".equals(getRightText().getText().toString())) {
            // The section receives the EditText itself rather than its text, and no emptiness
            // check is done here before the call.
            mLoanAgentManagerHistorySearchSection.search(editText);
        } else {
            setSearchHint("搜索客户姓名");
            setRightText("搜索", false, false, 0, 0);
            // Focus is requested first so that showKeyboard opens the keyboard for this field.
            editText.requestFocus();
            KeyboardUtil.showKeyboard(editText);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible search container means search mode is active. Back then only leaves search
        // mode, and a second back closes the screen.
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 重置状态
     */
    private void reset() {
        // Hides the keyboard, clears the hint and typed text, and restores the icon. The next
        // right tap therefore takes the open-search branch again.
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

        getSearchEditText().setText("");
    }
}
