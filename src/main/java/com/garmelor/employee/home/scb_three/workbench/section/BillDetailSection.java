/*
 * Hosts the bill detail tabs. It reads the loan number from the activity intent and hands it, with
 * the tab layout and view pager, to the presenter, which builds the tabs and pages.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.presenter.BillDetailPresenter;

public class BillDetailSection extends BaseSection<BillDetailPresenter> implements IController.IView {

    public BillDetailSection(Object rootView) {
        super(rootView);
    }

    @Override
    public BillDetailPresenter onCreatePresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        String loanNo = getIntent().getStringExtra("loanNo");

        SlidingTabLayout mTabLayout = findView(R.id.tab_layout);
        ViewPager mViewPager = findView(R.id.viewpager);

        // loanNo is passed exactly as read, so a missing extra reaches the presenter as null.
        mPresenter.initTabWithViewPager(mTabLayout, mViewPager, loanNo);
    }

    @Override
    protected void initEvents() {}
}
