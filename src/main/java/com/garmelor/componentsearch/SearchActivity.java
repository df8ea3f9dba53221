/*
 * Runs a customer search screen built from three sections, chosen by the "ActionName" extra of the
 * launching intent. addSections reads the extras, builds a history, result and input section for
 * that action and routes history tag taps into the input section before registering all three.
 * onCreate then calls configOptions to set the title, the search hint and the history cap.
 * configOptions dereferences the sections, so addSections must already have built them by the time
 * it runs.
 */
package com.garmelor.componentsearch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.input.BaseBaseSearchInputSection;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.componentsearch.debt.DebtCustomerSearchInputSection;
import com.garmelor.componentsearch.debt.DebtCustomerSearchResultSection;
import com.garmelor.componentsearch.debt_home.DebtHomeSearchInputSection;
import com.garmelor.componentsearch.debt_home.DebtHomeSearchResultSection;
import com.garmelor.componentsearch.overdue.OverdueSearchInputSection;
import com.garmelor.componentsearch.overdue.OverdueSearchResultSetion;
import com.garmelor.componentsearch.repayment.RepayemntSearchResultSection;
import com.garmelor.componentsearch.repayment.RepaymentSearchInputSection;

import rx.functions.Action1;

public class SearchActivity extends BaseActivity {

    private BaseSearchHistorySection historySection;
    private BaseBaseSearchInputSection inputSection;
    private BaseSearchResultSection resultSection;
    private String callId;
    private String actionName;

    /**
     * Each known action gets its own history section keyed by the action name, so stored history
     * is kept per action. The input section receives the other two sections so it can drive them.
     * Only "ADebt" passes callId on to its result section. An unrecognised action leaves all three
     * fields null.
     */
    private void configSections() {
        switch (actionName) {
            case "AOverdue":
                historySection = new BaseSearchHistorySection(this, actionName);
                resultSection = new OverdueSearchResultSetion(this);
                inputSection = new OverdueSearchInputSection(this, historySection, resultSection);
                break;
            case "ADebt":
                historySection = new BaseSearchHistorySection(this, actionName);
                resultSection = new DebtCustomerSearchResultSection(this, callId);
                inputSection = new DebtCustomerSearchInputSection(this, historySection, resultSection);
                break;
            case "ADebtList":
                historySection = new BaseSearchHistorySection(this, actionName);
                resultSection = new DebtHomeSearchResultSection(this);
                inputSection = new DebtHomeSearchInputSection(this, historySection, resultSection);
                break;
            case "repayment_cus_search":
                historySection = new BaseSearchHistorySection(this, actionName);
                resultSection = new RepayemntSearchResultSection(this);
                inputSection = new RepaymentSearchInputSection(this, historySection, resultSection);
                break;
            default:

                break;
        }
    }

    /**
     * All four actions use the same hint and a history cap of 10, which is inside the 1 to 30
     * range that setMaxKeepCount accepts. Only the title differs, and "repayment_cus_search" reads
     * its title from a string resource.
     */
    private void configOptions() {
        switch (actionName) {
            case "AOverdue":
                setTitle("搜索客户");
                inputSection.setSearchHint("搜索姓名/订单编号/电话号码");
                historySection.setMaxKeepCount(10);
                break;
            case "ADebt":
                setTitle("选择客户");
                inputSection.setSearchHint("搜索姓名/订单编号/电话号码");
                historySection.setMaxKeepCount(10);
                break;
            case "ADebtList":
                setTitle("搜索客户");
                inputSection.setSearchHint("搜索姓名/订单编号/电话号码");
                historySection.setMaxKeepCount(10);
                break;
            case "repayment_cus_search":
                setTitle(getString(com.garmelor.model.R.string.repayment_customer_management));
                inputSection.setSearchHint("搜索姓名/订单编号/电话号码");
                historySection.setMaxKeepCount(10);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // configOptions uses inputSection and historySection, so it comes after super.onCreate and
        // relies on the sections already being built.
        super.onCreate(savedInstanceState);
        configOptions();
    }

    @Override
    protected int setContentLayout() {
        return com.garmelor.model.R.layout.activity_search;
    }

    @Override
    protected void addSections() {
        // callId may be absent and stay null. Only the "ADebt" result section makes use of it.
        actionName = getIntent().getStringExtra("ActionName");
        callId = getIntent().getStringExtra("ActionCallId");
        // TextUtils.isEmpty rejects both null and "". Without this check, configSections would
        // switch on a null String and fail with a NullPointerException instead of this message.
        if (TextUtils.isEmpty(actionName)) {
            throw new IllegalArgumentException("The ActionName which calls ComponentSearch can not be null");
        } else {
            configSections();
        }
        // A tapped history key is written into the search box. The input section's text-change
        // stream then runs the search after its debounce.
        historySection.onTagClickListener(new Action1<String>() {
            @Override
            public void call(String key) {
                inputSection.search(key);
            }
        });
        addSection(inputSection);
        addSection(historySection);
        addSection(resultSection);
    }
}
