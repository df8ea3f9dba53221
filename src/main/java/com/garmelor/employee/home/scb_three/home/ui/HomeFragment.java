/*
 * Home fragment for fragment_home that sets no title and builds its content from four sections,
 * each constructed with this fragment. They are added in a fixed order: banner, top grid,
 * headline, and then bottom grid.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.HomeGridBottomSection;
import com.garmelor.employee.home.scb_three.home.section.HomeGridTopSection;
import com.garmelor.employee.home.scb_three.home.section.HomeHomeBannerSection;
import com.garmelor.employee.home.scb_three.home.section.HomeHomeHeadLineSection;

public class HomeFragment extends BaseFragment {


    @Override
    protected void addSections() {

        addSection(new HomeHomeBannerSection(this));
        addSection(new HomeGridTopSection(this));
        addSection(new HomeHomeHeadLineSection(this));
        addSection(new HomeGridBottomSection(this));


    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }
}
