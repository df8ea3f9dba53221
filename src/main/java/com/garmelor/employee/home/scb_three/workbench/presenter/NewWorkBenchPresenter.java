/*
 * Builds the workbench's three-tab pager, with a loan-order, a debt-order and a rent-order
 * fragment under matching titles. The view calls initTabWithViewPager with its tab layout and
 * pager, and each call creates new fragments.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.DebtOrderFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.RentOrderFragment;
import com.garmelor.employee.home.scb_three.workbench.view.NewWorkBenchView;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;

public class NewWorkBenchPresenter extends BasePresenter<NewWorkBenchView> {

    /**
     * Titles line up by index with getFragments. Only the first is passed through
     * TextUtil.getDesensityReplace; the other two are used as written.
     */
    private String[] titles = {TextUtil.getDesensityReplace("贷款订单"), "催收订单", "租车订单"};

    public NewWorkBenchPresenter(NewWorkBenchView view) {
        super(view);
    }

    public void initTabWithViewPager(SlidingTabLayout slidingTabLayout, ViewPager viewPager) {
        // getContext() must return a FragmentActivity, otherwise the cast throws
        // ClassCastException.
        slidingTabLayout.setViewPager(viewPager, titles, (FragmentActivity) getContext(), this.getFragments());
    }

    private ArrayList<Fragment> getFragments(){
        // Unlike the upload-contract pager, these fragments get no arguments bundle.
        LoanOrderFragment oneFragment = new LoanOrderFragment();
        DebtOrderFragment towFragment = new DebtOrderFragment();
        RentOrderFragment threeFragment = new RentOrderFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(oneFragment);
        fragments.add(towFragment);
        fragments.add(threeFragment);
        return fragments;
    }
}
