/*
 * Collects an agent's name and mobile number, asks the user to confirm that a random password will
 * be sent to that number, and then asks AgentAddPresenter to create the agent. The submit text is
 * the only control with a listener. Validation, the dialog and the network call run in that order.
 * On success the screen closes with RESULT_OK so that its caller can react.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.AgentAddPresenter;
import com.garmelor.model.util.TextUtil;

public class AgentAddSection extends BaseSection<AgentAddPresenter> implements
        View.OnClickListener, IController.IView {

    private EditText mEtAgentName;
    private EditText mEtAgentPhone;
    private TextView mTvSubmit;

    public AgentAddSection(Object target) {
        super(target);
    }

    @Override
    public AgentAddPresenter onCreatePresenter() {
        return new AgentAddPresenter(this);
    }

    @Override
    protected void initViews() {
        mEtAgentName = findView(R.id.et_agent_name);
        mEtAgentPhone = findView(R.id.et_agent_phone);
        mTvSubmit = findView(R.id.tv_submit);
    }

    @Override
    protected void initEvents() {
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view is compared by identity; this listener is attached only to the submit text.
        if (v == mTvSubmit) {
            submit();
        }
    }

    private void submit() {
        // Each field is checked with its own hint as the message. The name is checked first, so an
        // empty name stops the submit before the phone is looked at.
        if (!TextUtil.check(mEtAgentName, mEtAgentName.getHint().toString()))
            return;

        if (!TextUtil.check(mEtAgentPhone, mEtAgentPhone.getHint().toString()))
            return;

        // Both values are trimmed and captured before the dialog opens. The confirm handler
        // therefore sends what was on screen at submit time, even if the fields change while the
        // dialog is up.
        final String name = mEtAgentName.getText().toString().trim();
        final String mobile = mEtAgentPhone.getText().toString().trim();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("随机密码会发送给该手机号\n" + mobile)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading is shown before the request and hidden in both callbacks, so it
                        // is cleared whatever the outcome.
                        showLoading();
                        mPresenter.addAgent(name, mobile, new ICallBack<StringBean>() {
                            @Override
                            public void onSuccess(StringBean stringBean) {
                                hideLoading();
                                Toasty.success(getContext(), stringBean.message);
                                // RESULT_OK followed by finish returns control to the screen that
                                // started this one. On failure the screen stays open with the
                                // entered values intact.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFail(String error) {
                                hideLoading();
                                Toasty.error(getContext(), error);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
