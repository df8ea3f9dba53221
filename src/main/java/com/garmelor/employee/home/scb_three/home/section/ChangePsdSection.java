/*
 * Changes or resets a password in one of three modes, chosen by the intent extra "type":
 * firstLogin, changePsd or forgetPsd. initViews reads the extras and sets up the screen and the
 * request code for that mode. submit validates the fields in a fixed order and hands a parameter
 * map to ChangePsdPresenter. On success, any returned data is stored as the token and the login
 * screen is started. Every failure, whether local or from the server, is shown in the same hint
 * view.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.ChangePsdPresenter;
import com.garmelor.employee.home.scb_three.home.ui.LoginActivity;
import com.garmelor.model.entity.ChangePsdEntity;
import com.garmelor.model.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePsdSection extends BaseSection<ChangePsdPresenter> implements IController.IView {

    private EditText etOldPsd;
    private EditText etNewPsd1;
    private EditText etNewPsd2;
    private TextView tvChangeHint;
    private Button btNext;
    /**
     * The defaults for type and userType are overwritten in initViews by the intent extras, which
     * are null when absent.
     */
    private String type = "1";
    /**
     * Sent as "type": "1" for firstLogin and changePsd, "2" for forgetPsd. It stays null for any
     * other type value.
     */
    private String changeCode;
    private String userType = "1";
    /**
     * Mobile number taken from the intent. It is added to the request only when non-empty.
     */
    private String mobile;

    public ChangePsdSection(Object target) {
        super(target);
    }

    @Override
    public ChangePsdPresenter onCreatePresenter() {
        return new ChangePsdPresenter(this);
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        userType = getIntent().getStringExtra("userType");
        mobile = getIntent().getStringExtra("mobile");
        tvChangeHint = findView(R.id.txt_change_hint);
        etOldPsd = findView(R.id.edit_oldPsd);
        etNewPsd1 = findView(R.id.edit_newPsd1);
        etNewPsd2 = findView(R.id.edit_newPsd2);
        btNext = findView(R.id.btn_next);

        View tvHint = findView(R.id.txt_psd_firstHint);
        View viewOld = findView(R.id.view_old);
        if ("firstLogin".equals(type)) {
            tvHint.setVisibility(View.VISIBLE);
            changeCode = "1";
        } else if ("changePsd".equals(type)) {
            // INVISIBLE keeps the hint's space in the layout. forgetPsd instead uses GONE to
            // remove the old-password row entirely.
            tvHint.setVisibility(View.INVISIBLE);
            changeCode = "1";
        } else if ("forgetPsd".equals(type)) {
            changeCode = "2";
            viewOld.setVisibility(View.GONE);
            etOldPsd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        String newPsd1 = etNewPsd1.getText().toString();
        String newPsd2 = etNewPsd2.getText().toString();
        String oldPsd = etOldPsd.getText().toString();

        //非忘记密码，验证旧密码
        if (!"forgetPsd".equals(type))
            if (!TextUtil.check(etOldPsd, "请输入旧密码")) {
                return;
            }

        if (!TextUtil.check(etNewPsd1, "请输入新密码")) {
            return;
        }
        if (!TextUtil.check(etNewPsd2, "请重新输入新密码")) {
            return;
        }

        // Length is checked before the two entries are compared. For example, "12345" typed twice
        // fails here with the length message, not with the mismatch message.
        if (newPsd1.length() < 6) {
            setErrorHint("新密码需大于等于六位数");
            return;
        }

        if (!newPsd1.equals(newPsd2)) {
            setErrorHint("两次输入密码不一致");
            return;
        }
        if (oldPsd.equals(newPsd1)) {
            setErrorHint("新密码不能与旧密码相同");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The stored user type wins when it is non-empty, and the intent's userType is the
        // fallback. For example, an empty MemberInfoSP.userType with the extra "1" sends code "1".
        params.put("code", TextUtils.isEmpty(MemberInfoSP.userType.getValue()) ? userType : MemberInfoSP.userType.getValue());
        params.put("type", changeCode);
        params.put("newPassword", newPsd1);
        params.put("oldPassword", oldPsd);
        if (!TextUtils.isEmpty(mobile))
            params.put("mobile", mobile);

        mPresenter.changePsd(params, new ICallBack<ChangePsdEntity>() {
            @Override
            public void onSuccess(ChangePsdEntity entity) {
                // The token is replaced only when the entity is non-null. The success toast and
                // the jump to LoginActivity happen either way.
                if (entity != null)
                    MemberInfoSP.token.setValue(entity.data);
                Toasty.success(getContext(), "密码修改成功");
                startActivity(LoginActivity.class);
            }

            @Override
            public void onFail(String error) {
                setErrorHint(error);
            }
        });
    }

    /**
     * Used by both local validation and server errors. It reveals the hint view on first use and
     * overwrites its text each time.
     */
    private void setErrorHint(String hint) {
        if (tvChangeHint.getVisibility() != View.VISIBLE)
            tvChangeHint.setVisibility(View.VISIBLE);
        tvChangeHint.setText(hint);
    }
}
