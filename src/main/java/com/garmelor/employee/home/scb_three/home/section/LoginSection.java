/*
 * Drives a login screen: two tab-like labels pick the user-type code, and the button checks both
 * fields and passes them with that code to LoginPresenter, which answers through onLoginSucc or
 * onLoginFail. On success the returned data is cached, written field by field into MemberInfoSP
 * and used to set a push alias. The user is then sent to a message-code, password-change or main
 * screen according to userType, mobile and isChangePassword. The code field is the state shared by
 * the tab handlers, the forgot-password link and the login request.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.LoginPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChangePsdActivity;
import com.garmelor.employee.home.scb_three.home.ui.CheckMsgCodeActivity;
import com.garmelor.employee.home.scb_three.home.ui.CheckTraderActivity;
import com.garmelor.employee.home.scb_three.home.ui.MainActivity;
import com.garmelor.employee.home.scb_three.home.view.LoginView;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.util.TextUtil;

public class LoginSection extends BaseSection<LoginPresenter> implements LoginView,View.OnClickListener {

    private TextView tvTraderLogin;
    private TextView tvEmployeeLogin;
    private EditText etPhone;
    private EditText etPsd;
    private TextView tvForgetPsd;
    private Button btLogin;
    /**
     * User-type code sent with login and forgot-password requests; it stays "1", the value
     * clickTrader also sets, until a label is tapped, and clickEmployee sets "2".
     */
    private String code = "1";

    public LoginSection(Object host) {
        super(host);
    }

    @Override
    public LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initViews() {
        tvTraderLogin = findView(R.id.txt_traderLogin);
        tvEmployeeLogin = findView(R.id.txt_employeeLogin);
        etPhone = findView(R.id.edit_phone);
        etPsd = findView(R.id.edit_psd);
        tvForgetPsd = findView(R.id.txt_forgetPsd);
        btLogin = findView(R.id.btn_login);
    }

    @Override
    protected void initEvents() {
        // initViews must have run first, since each listener is set on a field it assigns, and
        // onClick matches the tapped view by identity against these same four fields.
        tvTraderLogin.setOnClickListener(this);
        tvEmployeeLogin.setOnClickListener(this);
        tvForgetPsd.setOnClickListener(this);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == tvEmployeeLogin) {
            clickEmployee();
        }
        else if(v == tvTraderLogin) {
            clickTrader();
        }else if(v == tvForgetPsd) {
            // Forgot-password passes the current code, so without any tap on a label the
            // verification screen gets "1".
            Intent intent = new Intent(getContext(),CheckMsgCodeActivity.class);
            intent.putExtra("type", "forgetPsd");
            intent.putExtra("userType", code);
            startActivity(intent);
        }else if(v == btLogin) {
            // TextUtil.check gets each field with its own hint text; a false result returns before
            // showLoading, so an early exit leaves no indicator to hide.
            if (!TextUtil.check(etPhone, etPhone.getHint().toString())) {
                return;
            }
            if (!TextUtil.check(etPsd, etPsd.getHint().toString())) {
                return;
            }
            showLoading();
            // Both values are trimmed before sending; the answer comes back through onLoginSucc or
            // onLoginFail, and each of them hides the indicator shown just above.
            mPresenter.login(etPhone.getText().toString().trim(),etPsd.getText().toString().trim(),code);
        }
    }

    @Override
    public void onLoginSucc(UserInfoEntity entity) {
        hideLoading();
        // The whole data object is cached under "user_info", and the alias is set with the current
        // Unix timestamp, cast to int, as the numeric argument.
        ACache.get(getContext()).put("user_info", entity.data);
        JPushInterface.setAlias(getContext(), (int) DateUtil.dateToUnixTimestamp(), entity.data.alias);

        String userType = entity.data.userType;
        String changePsdState =  entity.data.isChangePassword;
        String mobile = entity.data.mobile;
        // Every session field is written before any screen is started, and this happens even when
        // userType then turns out to be empty.
        MemberInfoSP.id.setValue(entity.data.id);
        MemberInfoSP.userType.setValue(userType);
        MemberInfoSP.merchantName.setValue(entity.data.merchantName);
        MemberInfoSP.merchantNo.setValue(entity.data.merchantNo);
        MemberInfoSP.mobile.setValue(mobile);
        MemberInfoSP.token.setValue(entity.data.token);
        MemberInfoSP.userLevel.setValue(entity.data.userLevel);
        MemberInfoSP.userName.setValue(entity.data.userName);
        MemberInfoSP.userNo.setValue(entity.data.userNo);
        // An empty userType shows an error toast and starts nothing, so the user stays on the
        // login screen.
        if (!TextUtils.isEmpty(userType)) {
            // For userType "1" the converted type is stored as "1". With no mobile the user goes
            // to message-code verification marked "firstLogin". Otherwise isChangePassword "1"
            // opens the password-change screen, and any other value goes to main. For example, a
            // mobile that is set with isChangePassword "0" ends in goMain.
            if (userType.equals("1")) {
                switch (userType) {
                    case "1": {
                        MemberInfoSP.userTypeConvert.setValue("1");
                        if (TextUtils.isEmpty(mobile)){
                            Intent intent = new Intent(getContext(), CheckMsgCodeActivity.class);
                            intent.putExtra("type", "firstLogin");
                            intent.putExtra("userType", userType);
                            startActivity(intent);
                        } else {
                            if (changePsdState.equals("1")){
                                Intent intent = new Intent(getContext(), ChangePsdActivity.class);
                                intent.putExtra("type", "changePsd");
                                startActivity(intent);
                            } else {
                                goMain();
                            }
                        }
                        break;
                    }
                    case "2": {
                        MemberInfoSP.userTypeConvert.setValue("2");

                        if ("0".equals(entity.data.isActive)) {
                            startActivity(CheckTraderActivity.class);
                        } else {
                            goMain();
                        }
                        break;
                    }
                }
            } else if (userType.equals("2")) {
                MemberInfoSP.userTypeConvert.setValue("2");
                if (changePsdState.equals("1")){
                    Intent intent = new Intent(getContext(), ChangePsdActivity.class);
                    intent.putExtra("type", "changePsd");
                    startActivity(intent);
                } else {
                    goMain();
                }
            }
        } else {
            Toasty.error(getContext(),"用户信息为空，请重试");
        }
    }

    @Override
    public void onLoginFail(String msg) {
        hideLoading();
        Toasty.error(getContext(),msg);
    }

    @Override
    public void clickEmployee() {
        code = "2";
        tvEmployeeLogin.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        tvEmployeeLogin.getPaint().setFakeBoldText(true);
        tvTraderLogin.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
        tvTraderLogin.getPaint().setFakeBoldText(false);

    }

    @Override
    public void clickTrader() {
        code = "1";
        tvEmployeeLogin.setTextColor(getContext().getResources().getColor(R.color.color_BFBFBF));
        tvEmployeeLogin.getPaint().setFakeBoldText(false);
        tvTraderLogin.setTextColor(getContext().getResources().getColor(R.color.color_000000));
        tvTraderLogin.getPaint().setFakeBoldText(true);
    }

    /**
     * Only this route calls finish(); the verification and password-change routes leave the login
     * screen in place.
     */
    private void goMain() {
        startActivity(MainActivity.class);
        finish();
    }
}
