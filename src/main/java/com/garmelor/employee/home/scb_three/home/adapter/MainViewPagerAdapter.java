/*
 * Serves a list of fragments to a ViewPager: position n returns the n-th fragment, and the page
 * count is the list size.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmelor.basecore.mvp.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen, one fragment each, in list order.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public MainViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The caller's list reference is kept, not copied.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
