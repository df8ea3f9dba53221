/*
 * Archive mailing screen whose list comes from MailArchiveSection. A right title button toggles
 * between opening a search bar and running a search. A non-empty, trimmed key is sent as a params
 * map together with a callback that resets the search bar. The left title button and the back key
 * both close an open search bar before doing their normal work.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailArchiveSection;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class MailArchiveActivity extends BaseActivity {
    private MailArchiveSection section;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_archive;
    }

    @Override
    protected void addSections() {

        // Title and icon are set in addSections rather than onCreate, so they are in place when
        // the section is added.
        setTitle("档案邮寄");

        setRightText("", false, true, R.mipmap.ic_search_black, 0);

        section = new MailArchiveSection(this);
        addSection(section);
    }

    @Override
    public void onRightLayoutClick() {

        EditText editText = getSearchEditText();

        // The button text "搜索" means the bar is open, and a tap then searches. Any other text
        // opens the bar and switches the label.
        if ("搜索".equals(getRightText().getText().toString())) {
            search(editText);
        } else {
            setSearchHint("搜索客户姓名 / 手机号码");
            setRightText("搜索", false, false, 0, 0);
            editText.requestFocus();
            KeyboardUtil.showKeyboard(editText);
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

    /**
     * An empty or whitespace-only key stops here with an error toast, and the section is never
     * called.
     */
    private void search(EditText editText) {
        String searchKey = editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            Toasty.error(this, getString(R.string.searchHint));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Sends the trimmed key as "searchText". For example, " 13800 " is sent as "13800".
        params.put("searchText", searchKey);

        // The section is created in addSections, and the null check skips the search if it does
        // not exist yet.
        if (section != null) {
            // The section gets reset as an Action0, so it can close the search bar at whatever
            // point it invokes call.
            section.search(params, new Action0() {
                @Override
                public void call() {
                    reset();
                }
            });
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
    }
}
