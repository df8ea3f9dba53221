/*
 * Customer picker screen with the same two-state title search as the order manager: the right-hand
 * text decides whether a click opens the search bar or runs the query. A non-empty trimmed query
 * goes to SelectCustomerSection under the key "queryInfo", together with a callback that runs
 * reset. A left click or back press while the search container is visible clears the search state
 * instead of leaving.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.SelectCustomerSection;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * TODO:选择客户
 */
public class SelectCustomerActivity extends BaseActivity {
    /**
     * Set in addSections; while it is null, search drops the query without any feedback.
     */
    private SelectCustomerSection section;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_customer;
    }


    @Override
    protected void addSections() {
        setTitle("选择客户");

        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        section = new SelectCustomerSection(this);
        addSection(section);
    }

    @Override
    public void onRightLayoutClick() {
        final EditText searchEt = getSearchEditText();
        // 右侧为“搜索”时执行搜索，否则展开搜索框
        String searchStr = getRightText().getText().toString();
        // Anything other than the exact text "搜索" counts as idle mode, including the empty text
        // that reset sets.
        if ("搜索".equals(searchStr)) {
            search(searchEt);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            searchEt.requestFocus();
            KeyboardUtil.showKeyboard(searchEt);
        }
    }

    @Override
    public void onLeftLayoutClick() {
        View searchContainer = getSearchContainer();
        if (searchContainer.getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onLeftLayoutClick();
        }
    }

    @Override
    public void onBackPressed() {
        View searchContainer = getSearchContainer();
        if (searchContainer.getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

//    搜索客户
    private void search(EditText searchEt) {
        String s = searchEt.getText().toString().trim();
        // Empty or whitespace-only input shows the searchHint error toast and returns before any
        // params are built.
        if (TextUtils.isEmpty(s)) {
            Toasty.error(SelectCustomerActivity.this, getString(R.string.searchHint));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("queryInfo", s);
        if (section != null) {
            section.search(params, new Action0() {
                @Override
                public void call() {
                    reset();
                }
            });
        }
    }

    /**
     * Hides the keyboard, clears the hint and the input, and puts the search icon back with empty
     * text. That empty text sends the next right click back to the expand branch.
     */
    private void reset() {
        KeyboardUtil.hideKeyboard(getSearchEditText());
        setSearchHint("");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        getSearchEditText().setText("");
    }
}
