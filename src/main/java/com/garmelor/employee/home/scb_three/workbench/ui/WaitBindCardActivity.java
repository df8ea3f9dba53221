/*
 * Lists loan orders waiting for card binding and adds a search by customer name or phone.
 * addSections sets the title and the search icon, then registers the WaitBindCardSection that owns
 * the list. The right-slot label doubles as the search-mode flag. Back and left taps leave search
 * mode through reset while the search container is visible.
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
import com.garmelor.employee.home.scb_three.workbench.section.WaitBindCardSection;
import com.garmelor.model.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * Description: 贷款-首页-待绑卡页面
 */

public class WaitBindCardActivity extends BaseActivity {

    private WaitBindCardSection section;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wait_bind_card;
    }

    @Override
    protected void addSections() {
        setTitle(TextUtil.getDesensityReplace("贷款订单") + "-待绑卡");
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        section = new WaitBindCardSection(this);
        addSection(section);
    }

    @Override
    public void onRightLayoutClick() {
        final EditText searchEditText = getSearchEditText();
        String text = getRightText().getText().toString();
        // reset blanks this label, so the next tap after a reset reopens entry mode instead of
        // submitting.
        if ("搜索".equals(text)) {
            search(searchEditText);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            searchEditText.requestFocus();
            KeyboardUtil.showKeyboard(searchEditText);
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
        if (getSearchContainer().getVisibility() == View.VISIBLE) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    private void search(EditText searchEditText) {
        String text = searchEditText.getText().toString().trim();
        // Text is trimmed first, so input of only spaces shows the hint as an error toast and
        // sends nothing.
        if (TextUtils.isEmpty(text)) {
            Toasty.error(this, getString(R.string.searchHint));
            return;
        }

        Map<String, String> searchMap = new HashMap<>();
        searchMap.put("searchText", text);
        // Index 2 picks this page's entry from the presenter's shared codes array; the sibling
        // pages pass other indices.
        searchMap.put("loanMenuCode", LoanOrderHomePresenter.codes[2]);

        if (section != null) {
            // reset is passed in as a callback, so the section decides when the search UI is
            // cleared. A null section, as before addSections, skips the search.
            section.search(searchMap, new Action0() {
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
