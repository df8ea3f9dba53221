/*
 * List of loans due for compensation. It has a search bar toggled from the right title button, and
 * the field must be non-empty before LoanAgentSearchSection.search runs. Leaving the screen is
 * handed to the section: the back key always calls the section's onBackPressed, and the left title
 * button does the same unless the search bar is open, in which case it resets. reset also asks the
 * section to reset its result data. Two static launchers pass a selector list, one for a plain
 * start and one for a result.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoanAgentSearchSection;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;

public class LoanAgentSearchActivity extends BaseActivity {
    LoanAgentSearchSection mLoanAgentSearchSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应代偿列表");
        setRightText("",true,true,R.mipmap.ic_search_black, 0);
    }

    @Override
    public void onLeftLayoutClick() {
        // In search mode the left button only leaves search mode. Otherwise the section's
        // onBackPressed decides what happens, not the base class.
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            mLoanAgentSearchSection.onBackPressed();
        }
    }


    /**
     * 重置状态
     */
    private void reset() {
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);

        getSearchEditText().setText("");
        // The null check covers a reset before addSections has created the section. Without it the
        // reSetResultData call would throw.
        if (mLoanAgentSearchSection != null){
            mLoanAgentSearchSection.reSetResultData();
        }
    }

    @Override
    public void onRightLayoutClick() {
        // Base handling runs first, then this screen's toggle between opening the search bar and
        // running a search.
        super.onRightLayoutClick();
        EditText editText = getSearchEditText();

        if ("搜索".equals(getRightText().getText().toString())) {
            // The search runs only when TextUtil.check, given the field and the empty-content
            // message, returns true.
            boolean check = TextUtil.check(editText,"搜索内容不能为空");
            if (check){
                // The section receives the text untrimmed, so surrounding spaces reach the search.
                mLoanAgentSearchSection.search(editText.getText().toString());
            }
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            editText.requestFocus();
            KeyboardUtil.showKeyboard(editText);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the section, even while the search bar is open, whereas the left
        // title button resets the bar first.
        mLoanAgentSearchSection.onBackPressed();
    }

    @Override
    protected void addSections() {
        mLoanAgentSearchSection = new LoanAgentSearchSection(this);
        addSection(mLoanAgentSearchSection);
    }

    /**
     * Stores the list under "ItemLoanAgentSelectorList", the same key the for-result launcher
     * uses, so the screen reads one key whichever way it is started.
     */
    public static void startLoanAgentSearchActivity(Context context ,ArrayList<ItemLoanAgentSelector> mlist) {
        Intent mIntent = new Intent(context, LoanAgentSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemLoanAgentSelectorList",mlist);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    /**
     * The result comes back to the given activity's onActivityResult with requstCode.
     */
    public static void startLoanAgentSearchActivityForResult(Activity activity,int requstCode ,ArrayList<ItemLoanAgentSelector> mlist) {
        Intent mIntent = new Intent(activity, LoanAgentSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemLoanAgentSelectorList",mlist);
        mIntent.putExtras(bundle);
        activity.startActivityForResult(mIntent,requstCode);
    }
}
