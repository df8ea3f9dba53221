/*
 * Shows the contract-upload screen for one loan order as a tab strip over a pager. initViews looks
 * up both views, then initEvents reads the order from the arguments and gives the tabs, pager and
 * order to the presenter to build the pages. initViews must run first, because initEvents passes
 * the fields it fills. The section closes itself when a CompleteContractSuccEvent is delivered to
 * popFragment.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteContractSuccEvent;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderUploadContractPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderUploadContractView;
import com.garmelor.model.workbench.LoanOrderEntity;

public class LoanOrderUploadContractSection extends BaseSection<LoanOrderUploadContractPresenter>
    implements LoanOrderUploadContractView {


    private SlidingTabLayout tabLayout;
    private ViewPager        viewPager;

    public LoanOrderUploadContractSection(Object activity) {
        super(activity);
    }

    @Override
    public LoanOrderUploadContractPresenter onCreatePresenter() {
        return new LoanOrderUploadContractPresenter(this);
    }

    @Override
    protected void initViews() {

        tabLayout = findView(R.id.tab_layout);
        viewPager = findView(R.id.viewpager);

    }

    @Override
    protected void initEvents() {
        // The order is read under the key "order_bean" and cast without a check. If the key is
        // missing, the resulting null is passed to the presenter as is.
        LoanOrderEntity loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        mPresenter.initTabWithViewPager(tabLayout, viewPager, loanOrderEntity);
    }

    /**
     * Any CompleteContractSuccEvent closes this section; the event's contents are not read.
     */
    @Subscribe
    public void popFragment(CompleteContractSuccEvent event) {
        finish();
    }
}
