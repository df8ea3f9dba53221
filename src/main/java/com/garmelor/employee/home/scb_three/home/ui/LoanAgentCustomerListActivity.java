/*
 * Customer picker, started with a serialized list of ItemLoanAgentSelector, that shows its list
 * through LoanAgentCustomerListSection. The right title-bar button moves from a search icon to an
 * input mode labelled "搜索", and a second tap hands the EditText to the section's search. While the
 * search container is visible, back and the left button call reset: it restores the icon state,
 * clears the text and calls the section's reset. When the container is hidden, both fall through
 * to the base behaviour.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentCustomerListSection;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.ArrayList;

// 代偿-选择客户列表Activity
public class LoanAgentCustomerListActivity extends BaseActivity {

    /**
     * Set in addSections and used by both the search path and the reset path.
     */
    LoanAgentCustomerListSection mLoanAgentCustomerListSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("客户列表");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

    }


    @Override
    public void onBackPressed() {

        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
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

    private void reset() {
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        getSearchEditText().setText("");
        // The section is reset last, after the title bar and the text are cleared.
        mLoanAgentCustomerListSection.reset();
    }

    @Override
    public void onRightLayoutClick() {

        EditText searchEditText = getSearchEditText();
        // The mode is read from the button text. "搜索" means input is already open, so the search
        // runs; any other text, such as the empty starting text, opens input.
        if ("搜索".equals(getRightText().getText().toString())) {
            mLoanAgentCustomerListSection.search(searchEditText);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            searchEditText.requestFocus();
            KeyboardUtil.showKeyboard(searchEditText);
        }
    }

    @Override
    protected void addSections() {

        mLoanAgentCustomerListSection = new LoanAgentCustomerListSection(this);
        addSection(mLoanAgentCustomerListSection);

    }

    /**
     * The list is stored under the key ItemLoanAgentSelectorList, and any reader must use that
     * same key. Serialization succeeds only if every element is Serializable as well.
     */
    public static void startLoanAgentCustomerListActivity(Context context, ArrayList<ItemLoanAgentSelector> data) {
        Intent intent = new Intent(context, LoanAgentCustomerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemLoanAgentSelectorList", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_customer_list;
    }

}
