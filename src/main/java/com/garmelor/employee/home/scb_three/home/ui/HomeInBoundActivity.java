/*
 * Activity for activity_in_bound that, in onCreate, sets the choose_in_bound title and a white
 * search icon on the right of the title bar. It adds no sections and does not override the
 * right-button click.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;

public class HomeInBoundActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.choose_in_bound));
        setRightText("",false, true, R.mipmap.ic_search_white,0);
    }

    @Override
    protected void addSections() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_in_bound;
    }
}
