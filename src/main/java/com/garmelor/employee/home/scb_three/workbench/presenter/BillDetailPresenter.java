/*
 * Sets up the three-tab bill detail screen for one loan. initTabWithViewPager builds the current,
 * repaid and all-bills fragments, each carrying the loan number, and wires them with their titles
 * into a SlidingTabLayout over a ViewPager. The tab titles and the fragment list are matched by
 * position.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.home.scb_three.workbench.ui.BillDetailAllFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.BillDetailCurrFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.BillDetailPayedFragment;

import java.util.ArrayList;

public class BillDetailPresenter extends BasePresenter<IController.IView> {

    /**
     * Index order must match getFragments: 0 current, 1 repaid, 2 all bills.
     */
    private String[] titles = {"当前还款", "已还明细", "全部账单"};

    public BillDetailPresenter(IController.IView view) {
        super(view);
    }

    /**
     * 初始化tab
     *
     * @param tabLayout tabLayout
     * @param viewPager viewPager
     */
    public void initTabWithViewPager(SlidingTabLayout tabLayout, final ViewPager viewPager, String loanNo) {
        // 防止切换时fragment回收掉数据
        viewPager.setOffscreenPageLimit(2);
        // getContext() must be a FragmentActivity or this cast throws ClassCastException. With
        // three pages and an offscreen limit of 2, every page stays in memory from any tab.
        tabLayout.setViewPager(viewPager, titles, (FragmentActivity) getContext(), getFragments(loanNo));
    }

    /**
     * 获取fragment
     *
     * @return 3个fragment
     */
    private ArrayList<Fragment> getFragments(String loanNo) {

        BillDetailCurrFragment billDetailCurrFragment = new BillDetailCurrFragment();
        BillDetailPayedFragment billDetailPayedFragment = new BillDetailPayedFragment();
        BillDetailAllFragment billDetailAllFragment = new BillDetailAllFragment();

        // One Bundle instance is shared by all three fragments; each reads "loanNo" from it.
        Bundle bundle = new Bundle();
        bundle.putString("loanNo", loanNo);

        billDetailCurrFragment.setArguments(bundle);
        billDetailPayedFragment.setArguments(bundle);
        billDetailAllFragment.setArguments(bundle);

        // The add order here is the tab order, so reordering it desynchronises tabs from titles.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(billDetailCurrFragment);
        fragments.add(billDetailPayedFragment);
        fragments.add(billDetailAllFragment);
        return fragments;
    }
}
