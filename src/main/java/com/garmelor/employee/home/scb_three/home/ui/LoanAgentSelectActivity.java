/*
 * Screen for applying for compensation. Its right title button toggles between opening a search
 * bar and running a search through LoanAgentSelectSection. The field must be non-empty before the
 * search runs. The left title button closes the search bar when it is open, otherwise it falls
 * through to the base class. Closing the bar also tells the section to reset its result data.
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
import com.garmelor.employee.home.scb_three.home.section.LoanAgentSelectSection;
import com.garmelor.model.util.TextUtil;

public class LoanAgentSelectActivity extends BaseActivity {
    LoanAgentSelectSection mLoanAgentSelectSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loan_agent_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请代偿");
        // Starts in icon state, with empty text and the search icon, so the first right tap opens
        // the search bar.
        setRightText("",false,true,R.mipmap.ic_search_black, 0);
    }

    @Override
    public void onRightLayoutClick() {
        // Base handling runs before the toggle below.
        super.onRightLayoutClick();
        EditText editText = getSearchEditText();

        // The label "搜索" is set only by the else branch, so a search can run only after the bar
        // has been opened once.
        if ("搜索".equals(getRightText().getText().toString())) {
            // A false result from TextUtil.check stops the search. The message passed says the
            // search content must not be empty.
            boolean check = TextUtil.check(editText,"搜索内容不能为空");
            if (check){
                // The section receives the raw, untrimmed text.
                mLoanAgentSelectSection.search(editText.getText().toString());
            }
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            editText.requestFocus();
            KeyboardUtil.showKeyboard(editText);
        }
    }

    @Override
    public void onLeftLayoutClick() {
        // The visible search container marks search mode. In that state the left button cancels
        // the search instead of leaving the screen.
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onLeftLayoutClick();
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
        // The guard skips reSetResultData when the section does not exist yet, which avoids a
        // NullPointerException.
        if (mLoanAgentSelectSection!=null){
            mLoanAgentSelectSection.reSetResultData();
        }
    }

    @Override
    protected void addSections() {
        mLoanAgentSelectSection =new LoanAgentSelectSection(this);
        addSection(mLoanAgentSelectSection);
    }

    /**
     * Starts the screen without extras, so the section gets no preselected data from the caller.
     */
    public static void startLoanAgentSelectActivity(Context context){
        Intent mIntent = new Intent(context, LoanAgentSelectActivity.class);
        context.startActivity(mIntent);
    }
}
