/*
 * Builds the tabbed order detail view. The constructor fixes five tab titles, and
 * initTabWithViewPager joins a SlidingTabLayout to a ViewPager filled with five newly made
 * fragments. Titles and fragments are matched by position, so the customer, guarantor, financing,
 * fee and message-history pages must stay in the same order as the titles array. Each fragment
 * gets the loan number and member id through its arguments.
 */
package com.garmelor.employee.home.scb_three.home.order.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.home.scb_three.home.order.detail.tab.CustomerInfoFragment;
import com.garmelor.employee.home.scb_three.home.order.detail.tab.FinaceInfoFragment;
import com.garmelor.employee.home.scb_three.home.order.detail.tab.GuarantorInfoFragment;
import com.garmelor.employee.home.scb_three.home.order.detail.tab.MsgHistoryFragment;
import com.garmelor.employee.home.scb_three.home.order.detail.tab.PoundageInfoFragment;

import java.util.ArrayList;

public class OrderDetailPresenter extends BasePresenter<IController.IView> {

    /**
     * Matched by position with the list from getFragments, so adding or moving a tab means
     * changing both.
     */
    private String[] titles;

    public OrderDetailPresenter(IController.IView iview) {
        super(iview);

        titles = new String[]{"基本信息", "担保人信息", "融资方案", "缴费凭证", "短信历史"};
    }

    public void initTabWithViewPager(SlidingTabLayout tab_layout, ViewPager viewpager,
                                     String loanNo, String userId) {
        // With five pages, a limit of four keeps every page alive once it is created, so switching
        // tabs doesn't rebuild the fragments.
        viewpager.setOffscreenPageLimit(4);
        // The cast requires the presenter's context to be a FragmentActivity.
        tab_layout.setViewPager(viewpager, titles, (FragmentActivity) getContext(), getFragments(loanNo, userId));
    }

    private ArrayList<Fragment> getFragments(String loanNo, String userId) {
        CustomerInfoFragment customer = new CustomerInfoFragment();
        GuarantorInfoFragment guarantor = new GuarantorInfoFragment();
        FinaceInfoFragment finace = new FinaceInfoFragment();
        PoundageInfoFragment poundage = new PoundageInfoFragment();
        MsgHistoryFragment msgHistory = new MsgHistoryFragment();

        // One Bundle instance becomes the arguments of all five fragments, and userId is stored
        // under the memberNo key.
        Bundle bundle = new Bundle();
        bundle.putString("loanNo", loanNo);
        bundle.putString("memberNo", userId);
        customer.setArguments(bundle);
        guarantor.setArguments(bundle);
        finace.setArguments(bundle);
        poundage.setArguments(bundle);
        msgHistory.setArguments(bundle);

        ArrayList<Fragment> list = new ArrayList<Fragment>();

        list.add(customer);
        list.add(guarantor);
        list.add(finace);
        list.add(poundage);
        list.add(msgHistory);
        return list;
    }

}
