/*
 * Search screen for customer repayment records that starts with the black search icon on the
 * right. The first tap switches the title bar to input mode: a hint, the "搜索" label, focus and the
 * soft keyboard. A tap while the label reads "搜索" passes the search EditText itself, not its text,
 * to LoanAgentCustomerBackSearchSection.search.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentCustomerBackSearchSection;

// 代偿-客户回款记录搜索Activity
public class LoanAgentCustomerBackSearchActivity extends BaseActivity {

    LoanAgentCustomerBackSearchSection mLoanAgentCustomerBackSearchSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle("客户回款记录");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

    }

    @Override
    public void onRightLayoutClick() {

        EditText searchEditText = getSearchEditText();
        if ("搜索".equals(getRightText().getText().toString())) {
            // Needs addSections to have set the section field before any click. Back and the left
            // button keep the base behaviour here, with no search-state reset.
            mLoanAgentCustomerBackSearchSection.search(searchEditText);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            searchEditText.requestFocus();
            KeyboardUtil.showKeyboard(searchEditText);
        }
    }

    @Override
    protected void addSections() {

        mLoanAgentCustomerBackSearchSection = new LoanAgentCustomerBackSearchSection(this);
        addSection(mLoanAgentCustomerBackSearchSection);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_customer_back_search;
    }

}
