/*
 * Builds a two-tab pager for one loan order. The first tab is a contract-list fragment and the
 * second a video fragment. Both fragments receive the same order through one shared argument
 * bundle. The view calls initTabWithViewPager with its tab layout, pager and order, and the titles
 * and fragments must line up by index.
 */
package com.garmelor.employee.home.scb_three.workbench.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderAddVideoFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderUploadContractListFragment;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadContractView;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.ArrayList;

public class LoanOrderUploadContractPresenter extends BasePresenter<LoanOrderUploadContractView> {

    /**
     * Titles are matched to getFragments by position: index 0 is the contract-list fragment and
     * index 1 the video fragment.
     */
    private String[] titles = {"合同", "视频"};

    public LoanOrderUploadContractPresenter(LoanOrderUploadContractView view) {
        super(view);
    }

    public void initTabWithViewPager(SlidingTabLayout slidingTabLayout, ViewPager viewPager, LoanOrderEntity data) {
        // getContext() must return a FragmentActivity here, otherwise the cast throws
        // ClassCastException; each call builds new fragments.
        slidingTabLayout.setViewPager(viewPager, titles, (FragmentActivity) getContext(), this.getFragments(data));
    }

    private ArrayList<Fragment> getFragments(LoanOrderEntity data) {

        Bundle mBundle = new Bundle();
        // With a null order the bundle stays empty, so neither fragment gets an "order_bean"
        // entry.
        if (data != null) {
            mBundle.putSerializable("order_bean", data);
        }

        LoanOrderUploadContractListFragment oneFragment = new LoanOrderUploadContractListFragment();
        LoanOrderAddVideoFragment towFragment = new LoanOrderAddVideoFragment();

        // One Bundle instance is set on both fragments, so both read the same "order_bean" entry.
        oneFragment.setArguments(mBundle);
        towFragment.setArguments(mBundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(oneFragment);
        fragments.add(towFragment);
        return fragments;
    }
}
