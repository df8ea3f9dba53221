/*
 * Screen for picking a city. It shows activity_select_city and hands all list setup and the result
 * to one SelectCitySection.
 */
package com.garmelor.model.home.city;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

/**
 * 选择城市页
 */

public class SelectCityActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void addSections() {
        setTitle("选择城市");
        addSection(new SelectCitySection(this));
    }

}
