/*
 * Builds the main paged screen. The presenter supplies both the fragments and the tab models. The
 * pager is filled with the fragments, and the NavigationTabBar is tied to the pager with page 0
 * selected first. An RxBus TabSwithEvent moves the pager to page 1.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.TabSwithEvent;
import com.garmelor.employee.home.scb_three.home.adapter.MainViewPagerAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.BottomNavigationTabPresenter;
import com.garmelor.model.view.NoScrollViewPager;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationTabSection extends BaseSection<BottomNavigationTabPresenter> {

    NoScrollViewPager vpMain;
    NavigationTabBar ntbMain;

    public BottomNavigationTabSection(Object target) {
        super(target);
    }

    @Override
    public BottomNavigationTabPresenter onCreatePresenter() {
        return new BottomNavigationTabPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI reads vpMain and ntbMain, so those views have to be found before it runs; it is
        // called only after super.onCreate.
        initUI();
    }

    @Override
    protected void initViews() {
        vpMain = findView(R.id.vp_main);
        ntbMain = findView(R.id.ntb_main);
    }

    @Override
    protected void initEvents() {

    }

    public void initUI() {
        List<BaseFragment> fragments = mPresenter.getMainViewPagerFragments();
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        vpMain.setOffscreenPageLimit(5);
        // getContext is cast to BaseActivity to reach its support FragmentManager, so this section
        // depends on being hosted by a BaseActivity.
        vpMain.setAdapter(new MainViewPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager(), fragments));
        ArrayList<NavigationTabBar.Model> models = mPresenter.getModels();
        ntbMain.setModels(models);
        // Binding the bar to the pager makes tab selection and page changes follow each other;
        // index 0 is the page shown first.
        ntbMain.setViewPager(vpMain, 0);
        ntbMain.setIsSwiped(false);
    }

    @Subscribe
    public void switchTab(TabSwithEvent event) {
        // The event's content is ignored; every event selects index 1, the second page.
        vpMain.setCurrentItem(1);
    }
}
