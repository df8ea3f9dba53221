/*
 * Reads loanNo and memberNo from the launching intent, finds the tab strip and pager in the host
 * layout, and has its presenter fill them with the order detail pages.
 */
package com.garmelor.employee.home.scb_three.home.order.detail;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;

/**
 * Implements IView so it can serve as the view passed to its own presenter.
 */
public class OrderDetailSection extends BaseSection<OrderDetailPresenter>
        implements IController.IView {

    public OrderDetailSection(Object targetView) {
        super(targetView);
    }

    @Override
    public OrderDetailPresenter onCreatePresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        // Either extra is null when the intent lacks it, and it is passed on unchanged.
        String loanNo = getIntent().getStringExtra("loanNo");
        String memberNo = getIntent().getStringExtra("memberNo");

        SlidingTabLayout tab_layout = findView(R.id.tab_layout);
        ViewPager viewpager = findView(R.id.viewpager);
        mPresenter.initTabWithViewPager(tab_layout, viewpager, loanNo, memberNo);
    }

    @Override
    protected void initEvents() {

    }
}
