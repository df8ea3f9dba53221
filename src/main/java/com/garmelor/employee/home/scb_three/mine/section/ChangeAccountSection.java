/*
 * Screen section where a user types a new login name; clicking next validates the trimmed input
 * and, only if it passes, asks ChangeAccountPresenter to save it. Both callback paths hide the
 * loading indicator started before the request. On success the new name is stored locally and the
 * screen closes; on failure the server's message replaces the hint text.
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.mine.presenter.ChangeAccountPresenter;
import com.garmelor.model.util.TextUtil;

public class ChangeAccountSection extends BaseSection <ChangeAccountPresenter> implements View.OnClickListener{


    private Button btnNext;
    private EditText etAccount;
    private TextView txtHint;


    public ChangeAccountSection(Object host) {
        super(host);
    }

    @Override
    public ChangeAccountPresenter onCreatePresenter() {
        return new ChangeAccountPresenter(this);
    }

    @Override
    protected void initViews() {
        txtHint = findView(R.id.txt_hint);
        etAccount = findView(R.id.edit_account);
        btnNext = findView(R.id.btn_next);
    }

    @Override
    protected void initEvents() {
        btnNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == btnNext ){
            final String account =  etAccount.getText().toString().trim();
            // The input is checked with TextUtil.checkPsd; on failure the hint text repeats the
            // field's own hint as the rule and no request is sent, so no loading indicator is
            // shown.
            if (!TextUtil.checkPsd(account)){
                txtHint.setText("请按规则输入: "+etAccount.getHint().toString());
                return;
            }
            showLoading();
            mPresenter.changeAccount(account, new ICallBack<StringBean>() {
                @Override
                public void onSuccess(StringBean data) {
                    hideLoading();
                    // Saving the name into MemberInfoSP.userName is what MeSection reads in
                    // onResume for non-merchant logins, so the new name appears there on return.
                    MemberInfoSP.userName.setValue(account);
                    Toasty.info(getContext(), "修改成功");
                    finish();
                }

                @Override
                public void onFail(String errMsg) {
                    hideLoading();
                    // The server's message overwrites the hint line, so the user stays on this
                    // screen and can retry.
                    txtHint.setText(errMsg);
                }
            });


        }
    }
}
