/*
 * Fills the top home grid with four fixed function shortcuts and opens pages through CC component
 * calls. initGridView gets the entries from getGridDatas, shows the container when there are
 * entries and hides it otherwise, then attaches an adapter. getGridDatas returns the four entries
 * only when a cached "user_info" object exists, so when no user is cached the whole container is
 * GONE.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.billy.cc.core.component.CC;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.HomeGridTopAdapter;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.home.HomeManagementFuncBean;
import com.garmelor.model.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGridTopPresenter extends BasePresenter<IController.IView> {

    public HomeGridTopPresenter(IController.IView view) {
        super(view);
    }

    /**
     * Builds a CC call for the given component and action, using the presenter's context, and runs
     * it with call().
     */
    public void startPage(String componentName, String actionName) {

        CC.obtainBuilder(componentName)
                .setContext(getContext())
                .setActionName(actionName)
                .build()
                .call();
    }

    public HomeGridTopAdapter initGridView(LinearLayout linearLayout, GridView gridView) {
        List<HomeManagementFuncBean> gridDatas = getGridDatas();
        // getGridDatas never returns null, so in practice this branch depends only on whether the
        // list is empty.
        if (gridDatas != null && gridDatas.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // The adapter is set even when the list is empty, so the grid always has an adapter.
        HomeGridTopAdapter adapter = new HomeGridTopAdapter(getContext(), gridDatas);
        gridView.setAdapter(adapter);
        return adapter;
    }

    private List<HomeManagementFuncBean> getGridDatas() {
        List<HomeManagementFuncBean> mBeans = new ArrayList<>();

        HomeManagementFuncBean bean1 = new HomeManagementFuncBean();
        bean1.icon = R.mipmap.ic_list_car_rental_receipt;
        // Only this first name passes through TextUtil.getDesensityReplace. The fourth comes from
        // a string resource, and the others are used as written.
        bean1.name = TextUtil.getDesensityReplace("贷款订单");

        HomeManagementFuncBean bean2 = new HomeManagementFuncBean();
        bean2.icon = R.mipmap.ic_list_application_for_reminders;
        bean2.name = "申请代偿";

        HomeManagementFuncBean bean3 = new HomeManagementFuncBean();
        bean3.icon = R.mipmap.vehicle_management_btn;
        bean3.name = "租车订单";

        HomeManagementFuncBean bean4 = new HomeManagementFuncBean();
        bean4.icon = R.mipmap.ic_list_payment_receipt;
        bean4.name = getContext().getString(R.string.quick_collection);

        // The cached object is only checked for null and is not otherwise read. Its presence
        // decides whether all four entries appear, in the order they are added.
        UserInfoEntity.UserData data = (UserInfoEntity.UserData) ACache.get(getContext()).getAsObject("user_info");
        if (data != null) {
            mBeans.add(bean1);
            mBeans.add(bean2);
            mBeans.add(bean3);
            mBeans.add(bean4);
        }
        return mBeans;
    }

}
