/*
 * Login screen whose content is one LoginSection. onBackPressed is overridden with an empty body,
 * so the back key does nothing here and the screen cannot be left that way.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LoginSection;

public class LoginActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void addSections() {
        LoginSection mSection = new LoginSection(this);
        addSection(mSection);
    }

    @Override
    public void onBackPressed() {
        // 拦截返回键
    }
}
