/*
 * Order management screen with a search bar in the title area that switches between two states,
 * keyed on the right-hand text. When idle the right side shows a search icon, and the first click
 * switches to search mode with the text "搜索". The next click sends the trimmed query to
 * OrderManagerSection under "searchText", along with a callback that runs reset. A left click or
 * back press while the search container is visible also resets instead of leaving.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.OrderManagerSection;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * TODO:订单 -- 管理（待领取）
 */
public class OrderManagerActivity extends BaseActivity {

    /**
     * Assigned in addSections; search makes no request while it is still null.
     */
    private OrderManagerSection section;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wait_receive_order;
    }

    @Override
    protected void addSections() {
        setTitle("订单管理");

        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        section = new OrderManagerSection(this);
        addSection(section);
    }

    @Override
    public void onRightLayoutClick() {
        final EditText searchEt = getSearchEditText();
        // 右侧为“搜索”时执行搜索，否则展开搜索框
        String searchStr = getRightText().getText().toString();
        // The right text itself is the mode flag, so this literal must match the one set in the
        // else branch.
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

    //    搜索订单
    private void search(EditText searchEt) {
        // Whitespace-only input trims to empty and ends with an error toast, so no request is
        // made.
        String s = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            Toasty.error(OrderManagerActivity.this, getString(R.string.searchHint));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("searchText", s);
        if (section != null) {
            section.search(params, new Action0() {
                @Override
                public void call() {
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
