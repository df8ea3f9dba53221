/*
 * Builds the bottom home menu as a four-column grid of titles chosen by the logged-in user's type.
 * initRecyclerView gets the titles from getTitles, sets the grid layout and spacing, then creates
 * the adapter and binds it to the list. getTitles reads the user type from the login data on every
 * call, so a new call reflects whoever is logged in at that time.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.HomeGridBottomAdapter;
import com.garmelor.model.util.BusinessUtil;
import com.garmelor.model.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeGridBottomPresenter extends BasePresenter<IController.IView> {

    /**
     * getTitles picks entries by index, so reordering or inserting here changes which title each
     * menu slot shows.
     */
    public static final String[] titlePool = new String[]{"订单管理", "催收管理", "M0客户", "M1客户", "M2客户", "M3+客户",
            "经纪人管理", "入库管理", "出库管理", "车库管理", "入库审批", "出库审批", "代偿管理", "档案邮寄"};


    public HomeGridBottomPresenter(IController.IView view) {
        super(view);
    }

    public HomeGridBottomAdapter initRecyclerView(RecyclerView recyclerView) {

        List<String> list = getTitles();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The spacing is 2 dp converted to pixels, and its span count of 4 matches the layout
        // manager's column count, so the two should change together.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(DensityUtil.dp2px(getContext(), 2), 4));
        HomeGridBottomAdapter gridBottomAdapter = new HomeGridBottomAdapter(R.layout.item_home_grid_bottom, list);
        gridBottomAdapter.bindToRecyclerView(recyclerView);
        return gridBottomAdapter;
    }

    @NonNull
    public List<String> getTitles() {
        // The user type is compared as a string, and each equals call is made on the literal, so a
        // null type simply matches no branch.
        String userType = BusinessUtil.getLoginData(getContext()).userType;

        List<String> list = new ArrayList<>();

        //订单管理
        list.add(titlePool[0]);

        //催收管理
        list.add(titlePool[1]);

        // M0 M1 M2 M3+客户

        list.add(titlePool[2]);
        list.add(titlePool[3]);
        list.add(titlePool[4]);
        list.add(titlePool[5]);

        // Indices 0 to 5, 7 and 8 are always added. Type "1" also gets 6, 12 and 13, giving 11
        // titles. Type "2" gets 9 to 11 instead, also giving 11. Any other type, including null,
        // gets 8.
        if ("1".equals(userType)) {

            //经纪人管理
            list.add(titlePool[6]);
        }

        //入库管理
        list.add(titlePool[7]);

        //出库管理
        list.add(titlePool[8]);

        // These three separate "2" checks keep indices 9, 10 and 11 in pool order after index 8.
        if("2".equals(userType)) {

            //车库管理
            list.add(titlePool[9]);
        }

        if ("2".equals(userType)) {

            //入库审批
            list.add(titlePool[10]);
        }

        if ("2".equals(userType)) {

            //出库审批
            list.add(titlePool[11]);
        }


        if ("1".equals(userType)) {

            //代偿管理
            list.add(titlePool[12]);
        }

        if ("1".equals(userType)) {

            //档案邮寄
            list.add(titlePool[13]);
        }


        // A fresh list is built on every call, so changes to it never reach the pool.
        return list;
    }

}
