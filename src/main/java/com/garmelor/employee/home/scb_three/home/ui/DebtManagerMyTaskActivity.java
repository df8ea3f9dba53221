/*
 * Task screen that pairs a filter section with a list section and adds a search to the title bar.
 * Filter choices from MyTaskTopSection are passed unchanged to DebtManagerTaskSection.onFilter.
 * The right title-bar button has two states, read from its own text: while it shows the search
 * icon, a tap opens the search box; once it reads "搜索", a tap runs the search. reset puts the bar
 * back in the icon state. It runs after the list section's search callback, and on back or a
 * left-button press while the search container is visible.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtManagerTaskSection;
import com.garmelor.employee.home.scb_three.home.section.MyTaskTopSection;
import com.garmelor.model.home.FilterEntity;
import com.garmelor.model.home.TimeFilterEntity;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action3;

/**
 * 催收管理-我的任务
 */
public class DebtManagerMyTaskActivity extends BaseActivity {

    private MyTaskTopSection conditionSection;
    private DebtManagerTaskSection listSection;

    @Override
    protected void addSections() {
        setTitle("我的任务");
        // Starts in the icon state: empty text plus the black search icon. onRightLayoutClick
        // tells this state apart only by the empty text.
        setRightText("", false, true, R.mipmap.ic_search_black, 0);
        conditionSection = new MyTaskTopSection(this);
        listSection = new DebtManagerTaskSection(this);
        addSection(conditionSection);
        addSection(listSection);

        // The listener reads the listSection field each time it fires and passes the main filter,
        // time filter and second filter on in the same order.
        conditionSection.onFilterListener(new Action3<FilterEntity, TimeFilterEntity,FilterEntity>() {
            @Override
            public void call(FilterEntity filter,TimeFilterEntity timeFilter,FilterEntity secondfilter) {
                listSection.onFilter(filter,timeFilter,secondfilter);

            }
        });
    }

    @Override
    public void onRightLayoutClick() {

        EditText searchEditText = getSearchEditText();
        if ("搜索".equals(getRightText().getText().toString())) {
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
        String param = searchEditText.getText().toString().trim();
        // Input of only spaces, such as "  ", trims to empty, so the searchHint error toast is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(param)) {
            Toasty.error(this, getString(R.string.searchHint));
            return;
        }
        // The query is sent under the single key param; reset runs only if the list section calls
        // back through the Action0.
        Map<String, String> map = new HashMap<>();
        map.put("param", param);
        if (listSection != null) {
            listSection.search(map, new Action0() {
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

    @Override
    protected int setContentLayout() {
        return R.layout.activity_debt_manager_my_task;
    }
}
