/*
 * Main screen built from three sections, added in this order: update handling, event receiving and
 * bottom tab navigation. Back presses go through a press-again check before the activity is
 * allowed to close.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.util.ActivityUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.BottomNavigationTabSection;
import com.garmelor.employee.home.scb_three.home.section.EventReceiveSection;
import com.garmelor.employee.home.scb_three.home.section.UpdateSection;

/**
 * TODO:Main 界面
 */
public class MainActivity extends BaseActivity {

    // 当前页面是否在前台
    public static boolean isForeground = false;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void addSections() {
        addSection(new UpdateSection(this));

        addSection(new EventReceiveSection(this));

        BottomNavigationTabSection section = new BottomNavigationTabSection(this);
        addSection(section);
    }

    @Override
    public void onBackPressed() {
        // A true result from isOverWhenPressAgain only shows the press-again toast and keeps the
        // activity open. A false result falls through to the default back handling.
        if (ActivityUtil.isOverWhenPressAgain(2000L)) {
            Toasty.normal(this, getString(R.string.exit_press_again));
        } else {
            super.onBackPressed();
        }
    }


}
