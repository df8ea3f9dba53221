/*
 * Top menu of the home screen: the presenter builds a grid inside its container, and the tapped
 * position alone decides what happens.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.TabSwithEvent;
import com.garmelor.employee.home.scb_three.home.adapter.HomeGridTopAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.HomeGridTopPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoanAgentSelectActivity;
import com.garmelor.employee.home.scb_three.home.ui.QuickDebtActivity;

/**
 * Description: 顶部的菜单
 */

public class HomeGridTopSection extends BaseSection<HomeGridTopPresenter> implements IController.IView,
        AdapterView.OnItemClickListener {

    private LinearLayout mLLGridView;
    private GridView mGridview;
    private HomeGridTopAdapter mGridAdapter;
    public HomeGridTopSection(Object activity) {
        super(activity);
    }

    @Override
    public HomeGridTopPresenter onCreatePresenter() {
        return new HomeGridTopPresenter(this);
    }

    @Override
    protected void initViews() {
        mLLGridView = findView(R.id.ll_grid_view);
        mGridview = findView(R.id.management_gridview);
        // The presenter fills the grid and returns its adapter; the container is passed along so
        // the presenter can lay the grid out inside it.
        mGridAdapter = mPresenter.initGridView(mLLGridView, mGridview);
    }

    @Override
    protected void initEvents() {
        mGridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routing is by position only: positions 0 and 2 post a TabSwithEvent carrying that
        // position for whichever subscriber switches tabs, positions 1 and 3 open screens, and any
        // other position does nothing.
        switch (position) {
            case 0: //今日待办
                RxBus.get().post(new TabSwithEvent(position));
                break;
            case 1: //押款代理商列表
                LoanAgentSelectActivity.startLoanAgentSelectActivity(getContext());
                break;
            case 2: //新增客户
                RxBus.get().post(new TabSwithEvent(position));
                break;
            case 3: //快速催收
                startActivity(QuickDebtActivity.class);
                break;
        }
    }
}
