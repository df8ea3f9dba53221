/*
 * Builds the workbench header: two text tabs and a search icon over a ViewPager whose pages come
 * from mFragments. initViews fills the page list, finds the views and attaches MyPagerAdapter and
 * this class as page listener; initEvents then wires the tab clicks and the search icon on those
 * fields. Page changes restyle the tabs through mTitles, tab clicks move the pager, and no
 * presenter is created.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.ui.DebtListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WorkbenchSection extends BaseSection<IController.IPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager vp;
    /**
     * Titles are indexed by page position in onPageSelected and getPageTitle, so this array needs
     * at least as many entries as mFragments.
     */
    private final String[] mTitles = {WorkbenchTitle.order, WorkbenchTitle.debt};
    private MyPagerAdapter mAdapter;
    private ImageView ivSearch;
    private TextView txtTabOrder;
    private TextView txtTabDebt;

    /**
     * Interface fields are implicitly static final; they serve both as titles and as the values
     * onPageSelected compares against.
     */
    private interface WorkbenchTitle {
        String order = "订单";
        String debt = "催收";

    }

    @Override
    public IController.IPresenter onCreatePresenter() {
        return null;
    }

    public WorkbenchSection(Object rootView) {
        super(rootView);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position picks a title and the title picks the styling: position 0 styles the order
        // tab, position 1 the debt tab.
        String title = mTitles[position];
        if (title.equals(WorkbenchTitle.debt)) {//催收
            setDebtTabColor();
        } else if (title.equals(WorkbenchTitle.order)) {//订单
            setOrderTabColor();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and each tab moves the pager to the index its title holds
        // in mTitles.
        if (v == txtTabDebt) {//催收
            vp.setCurrentItem(1);
        } else if (v == txtTabOrder) {//订单
            vp.setCurrentItem(0);
        }
    }

    @Override
    protected void initEvents() {
        txtTabOrder.setOnClickListener(this);
        txtTabDebt.setOnClickListener(this);
        txtTabDebt.setOnClickListener(this);

        // Debounce emits a click only after 300 ms without another, so a burst of taps opens
        // search once; the component call then runs on the main thread.
        addDisposable(RxView.clicks(ivSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CC.obtainBuilder("ComponentSearch")
                                .setContext(getContext())
                                .setActionName("ADebtList")
                                .build()
                                .call();
                    }
                }));
    }

    @Override
    protected void initViews() {
        // Only DebtListFragment is added, so the pager adapter reports a single page.
        mFragments.add(new DebtListFragment());
        vp = findView(R.id.vp);
        txtTabOrder = findView(R.id.txt_tab_order);
        txtTabDebt = findView(R.id.txt_tab_debt);
        ivSearch = findView(R.id.iv_search);

        // The context is cast to BaseActivity to reach its support FragmentManager, so this
        // section must sit inside a BaseActivity or the cast throws.
        mAdapter = new MyPagerAdapter(((BaseActivity) getContext()).getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(1);
    }

    /**
     * The active tab gets fake-bold white text and the other plain grey; setOrderTabColor applies
     * the mirror image.
     */
    private void setDebtTabColor() {
        txtTabDebt.getPaint().setFakeBoldText(true);
        txtTabOrder.getPaint().setFakeBoldText(false);
        txtTabOrder.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
        txtTabDebt.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private void setOrderTabColor() {
        txtTabDebt.getPaint().setFakeBoldText(false);
        txtTabOrder.getPaint().setFakeBoldText(true);
        txtTabDebt.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
        txtTabOrder.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Reads the outer mFragments and mTitles directly, so page count and titles follow whatever
     * the section has added.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
