/*
 * Shows the workbench as a tab strip over a pager. The presenter fills both after initViews has
 * looked them up, and switchTab moves the pager when a TabSwithEvent is delivered.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.TabSwithEvent;
import com.garmelor.employee.home.scb_three.workbench.presenter.NewWorkBenchPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.NewWorkBenchView;

public class NewWorkBenchSection extends BaseSection<NewWorkBenchPresenter>
    implements NewWorkBenchView {


    private SlidingTabLayout tabLayout;
    private ViewPager        viewPager;

    public NewWorkBenchSection(Object activity) {
        super(activity);
    }

    @Override
    public NewWorkBenchPresenter onCreatePresenter() {
        return new NewWorkBenchPresenter(this);
    }

    @Override
    protected void initViews() {

        tabLayout = findView(R.id.tab_layout);
        viewPager = findView(R.id.viewpager);

    }

    @Override
    protected void initEvents() {
        // Relies on initViews having already filled both fields.
        mPresenter.initTabWithViewPager(tabLayout, viewPager);
    }

    @Subscribe
    public void switchTab(TabSwithEvent event) {
        // The event's position is used as the pager index without a range check.
        viewPager.setCurrentItem(event.position);
    }
}
