/*
 * Gives the shared BaseListPresent list machinery the user's own debt applications. The base class
 * gets the row adapter from createAdapter and each page request from getQueryObservable. initTab
 * separately fills a tab bar with three fixed status titles.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerMyApplyAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MyDebtApplyBean;
import com.garmelor.model.entity.TabEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public class DebtManagerMyApplyPresenter extends BaseListPresent<MyDebtApplyBean, DebtManagerMyApplyAdapter, BaseListView> {
    /**
     * Array order sets the tab indices: reviewed, pending, rejected, so index 0 is the reviewed
     * tab and any index mapping elsewhere must follow this order.
     */
    private String[] mTitles = {"已审核", "待审核", "已拒绝"};

    public DebtManagerMyApplyPresenter(BaseListView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public DebtManagerMyApplyAdapter createAdapter() {
        // This adapter is built with the view itself, while the other list adapters in this
        // package take no argument.
        return new DebtManagerMyApplyAdapter(mView);
    }

    @Override
    public Observable<BaseListBean<MyDebtApplyBean>> getQueryObservable(Map<String, String> data, Api api) {
        return api.myDebtApply(data);
    }


    public void initTab(CommonTabLayout tabLayout) {
        // A null layout returns without error and no tabs are set.
        if (tabLayout == null) {
            return;
        }
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : mTitles) {
            TabEntity entity = new TabEntity(title, 0, 0);
            tabs.add(entity);
        }
        tabLayout.setTabData(tabs);
    }


}
