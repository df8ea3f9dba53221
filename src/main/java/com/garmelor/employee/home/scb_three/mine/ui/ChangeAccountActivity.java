/*
 * Screen for changing the login account: it uses the activity_change_account layout, sets its
 * title, and leaves all behaviour to one ChangeAccountSection added through the base activity.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.section.ChangeAccountSection;

/**
 * 文件描述：修改登录账户页面
 */
public class ChangeAccountActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void addSections() {
        setTitle("修改登录账号");
        addSection(new ChangeAccountSection(this));
    }
}
