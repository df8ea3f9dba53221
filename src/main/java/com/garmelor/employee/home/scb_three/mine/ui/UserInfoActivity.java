/*
 * Personal-info screen: a UserInfoSection shows the content, and the title bar's right text acts
 * as a logout button. A tap on it clears the stored session data, removes the push alias and opens
 * the login page in a fresh task, so the old screens are gone.
 */
package com.garmelor.employee.home.scb_three.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.ui.LoginActivity;
import com.garmelor.employee.home.scb_three.mine.section.UserInfoSection;
import com.garmelor.model.util.BusinessUtil;

/**
 * 文件描述：用户信息(个人信息)
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void addSections() {

        addSection(new UserInfoSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("个人信息");
        // Shows the logout text in the title bar's right slot, so taps reach onRightLayoutClick.
        setRightText("退出", false, false, 0, 0);
    }

    /**
     * Logout first clears stored member info and login data, then deletes the JPush alias, passing
     * the current Unix timestamp cast to int as the sequence number for that request, and only
     * then opens the login page.
     */
    @Override
    public void onRightLayoutClick() {

        //清除保存信息
        MemberInfoSP.instance.clear();
        BusinessUtil.removeLoginData(BaseApp.getContext());
        //删除JPush推送别名
        JPushInterface.deleteAlias(BaseApp.getContext(), (int) DateUtil.dateToUnixTimestamp());

        // The login page starts a new task, so no screen of the old session stays below it.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
