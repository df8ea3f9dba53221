/*
 * Fragment for fragment_debt_list that takes its title from the debt string, hides the left
 * title-bar layout, and gets its list from one DebtListSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.DebtListSection;

/**
 * 待还列表
 */

public class DebtListFragment extends BaseFragment {
    @Override
    protected void addSections() {
        setTitle(getString(R.string.debt));
        hideLeftLayout();
        addSection(new DebtListSection(this));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_debt_list;
    }
}
