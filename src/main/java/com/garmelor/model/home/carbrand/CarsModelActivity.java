/*
 * Hosts the model list screen: it sets the layout and the title, and adds a CarsModelSection.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

public class CarsModelActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_cars_model;
    }

    @Override
    protected void addSections() {
        setTitle("车型");
        addSection(new CarsModelSection(this));
    }


}
