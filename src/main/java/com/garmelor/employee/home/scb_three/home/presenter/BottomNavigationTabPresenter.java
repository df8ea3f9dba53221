/*
 * Supplies the main screen's bottom navigation: three tab models for NavigationTabBar and three
 * matching fragments for the main ViewPager. Both lists use the same order of home, work bench and
 * me, with each tab's title read from string resources and each tab given a normal and a selected
 * icon from mipmaps.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.ui.HomeFragment;
import com.garmelor.employee.home.scb_three.mine.ui.MeFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.NewWorkBenchFragment;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationTabPresenter extends BasePresenter {
    public BottomNavigationTabPresenter(IController.IView iView) {
        super(iView);
    }

    /**
     * Reads resources through getContext(), so the view must already have a context; each call
     * builds a new list of three models.
     */
    @NonNull
    public ArrayList<NavigationTabBar.Model> getModels() {
        final Resources res = getContext().getResources();

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Position 0 is the home tab, matching the HomeFragment at index 0 of
        // getMainViewPagerFragments.
        models.add(
                new NavigationTabBar.Model.Builder(
                        res.getDrawable(R.mipmap.ic_tab_home_normal),
                        -1)
                        .selectedIcon(res.getDrawable(R.mipmap.ic_tab_home_selected))
                        .title(getContext().getString(R.string.home))
                        .build()
        );

        // Position 1 pairs with NewWorkBenchFragment at the same index.
        models.add(
                new NavigationTabBar.Model.Builder(
                        res.getDrawable(R.mipmap.ic_tab_car_merchant_normal),
                        -1)
                        .selectedIcon(res.getDrawable(R.mipmap.ic_tab_car_merchant_selected))
                        .title(getContext().getString(R.string.work_bench))
                        .build()
        );

        // Position 2 pairs with MeFragment at the same index.
        models.add(
                new NavigationTabBar.Model.Builder(
                        res.getDrawable(R.mipmap.ic_tab_me_normal),
                        -1)
                        .selectedIcon(res.getDrawable(R.mipmap.ic_tab_me_select))
                        .title(getContext().getString(R.string.me))
                        .build()
        );
        return models;
    }

    /**
     * Each call creates new fragment instances rather than reusing earlier ones.
     */
    @NonNull
    public List<BaseFragment> getMainViewPagerFragments() {
        final List<BaseFragment> fragments = new ArrayList<>();
        BaseFragment homeFragment = new HomeFragment();
        BaseFragment workBenchFragment = new NewWorkBenchFragment();
        BaseFragment meFragment = new MeFragment();
        // The order in which the fragments are added must stay in step with the order of the tab
        // models in getModels.
        fragments.add(homeFragment);
        fragments.add(workBenchFragment);
        fragments.add(meFragment);
        return fragments;
    }
}
