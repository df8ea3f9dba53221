/*
 * Fragment for the personal page: it uses fragment_me, sets its title, hides the left title-bar
 * area so no back control shows, and leaves behaviour to one MeSection.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.section.MeSection;

public class MeFragment extends BaseFragment {

  @Override
  protected void addSections() {

    setTitle("示例应用");
    hideLeftLayout();
    addSection(new MeSection(this));
  }

  @Override
  protected int setContentLayout() {
    return R.layout.fragment_me;
  }
}
