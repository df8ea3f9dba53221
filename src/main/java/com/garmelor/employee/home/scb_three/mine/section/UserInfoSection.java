/*
 * User info screen showing a display name and a login account, with one row that may open the
 * change-account screen and one that opens the more-details screen. onResume chooses which fields
 * to show from userType and userLevel of the login data. The account row only acts for userType
 * "1" with userLevel "2".
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.presenter.UserInfoPresenter;
import com.garmelor.employee.home.scb_three.mine.ui.ChangeAccountActivity;
import com.garmelor.employee.home.scb_three.mine.ui.MoreActivity;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.util.BusinessUtil;

public class UserInfoSection extends BaseSection<UserInfoPresenter> implements IController.IView,View.OnClickListener {
    private TextView tvUserNmae;
    private TextView tvAccount;

    private UserInfoEntity.UserData userData ;
    private LinearLayout llAccount;
    private LinearLayout layoutMore;

    public UserInfoSection(Object host) {
        super(host);
    }

    @Override
    public UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        // The login data is fetched once here; onResume and onClick use this same reference rather
        // than fetching again.
        userData =  BusinessUtil.getLoginData(getContext());
        tvUserNmae = findView(R.id.txt_userName);
        tvAccount = findView(R.id.txt_loginAccount);
        llAccount = findView(R.id.layout_account);
        layoutMore = findView(R.id.layout_more);
    }

    @Override
    public void onResume() {

        if (userData == null) return;
        if ("1".equals(userData.userType)) {   //商家

            // Level "1" under type "1" shows no name and uses the merchant number as the account.
            if ("1".equals(userData.userLevel)){
                tvUserNmae.setText("");
                tvAccount.setText(userData.merchantNo);
            }else if ("2".equals(userData.userLevel)) { // 员工
                tvUserNmae.setText(userData.userName);

                // Level "2" shows loginName when it is set, otherwise falls back to the mobile
                // number.
                if (!TextUtils.isEmpty(userData.loginName)) {
                    tvAccount.setText(userData.loginName);
                }else {
                    tvAccount.setText(userData.mobile);
                }

            }

        }else {
            // Any userType other than "1" shows userName and userNo.
            tvUserNmae.setText(userData.userName);
            tvAccount.setText(userData.userNo);
        }

    }

    @Override
    protected void initEvents() {
        llAccount.setOnClickListener(this);
        layoutMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == llAccount ){

            if (userData == null ) return;
          if ("1".equals(userData.userType) ){
              //商家
              if ("2".equals(userData.userLevel)) {

                  // 登录名未修改过时才可修改
                  if (TextUtils.isEmpty(userData.loginName) || userData.loginName.equals(userData.mobile)){
                      // Opens only when loginName is empty or still equal to the mobile number;
                      // for example a loginName identical to the mobile opens it, while any other
                      // name makes the click do nothing.
                      startActivity(ChangeAccountActivity.class);
                  }
              }
          }
        }else if (view == layoutMore){
            // 更多
            startActivity(MoreActivity.class);
        }
    }
}
