/*
 * Verifies a phone number by SMS code before the password screen. The intent's "type" sets the
 * title and the send type. The send-code button checks the number locally and asks
 * CheckMsgCodePresenter to send a code. The next button asks the presenter to check the entered
 * code. The presenter answers through CheckMsgCodeView: it can toggle the send button, start the
 * 60-second countdown, show a hint or report success. Success opens ChangePsdActivity with the
 * type, the user type and the trimmed mobile number.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.CheckMsgCodePresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChangePsdActivity;
import com.garmelor.employee.home.scb_three.home.view.CheckMsgCodeView;
import com.garmelor.model.util.TextUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CheckMsgCodeSection extends BaseSection<CheckMsgCodePresenter> implements CheckMsgCodeView, View.OnClickListener {

    private TextView tvType;
    private EditText etPhone, etMsgCode;
    private Button btCountDown, btNext;
    private TextView tvHint;
    /**
     * Countdown length in seconds; it is also the number of ticks taken.
     */
    private final int CountDown = 60;
    private String type;
    private String sendType;
    /**
     * Overwritten by the intent extra in initViews, and null when that extra is absent.
     */
    private String userType = "1";

    public CheckMsgCodeSection(Object target) {
        super(target);
    }

    @Override
    public CheckMsgCodePresenter onCreatePresenter() {
        return new CheckMsgCodePresenter(this);
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        userType = getIntent().getStringExtra("userType");
        etPhone = findView(R.id.edit_phone);
        etMsgCode = findView(R.id.edit_msgCode);
        btCountDown = findView(R.id.btn_countDown);
        tvHint = findView(R.id.txt_hint);
        btNext = findView(R.id.btn_next);
        tvType = findView(R.id.txt_type);

        if ("firstLogin".equals(type)) {
            tvType.setText("绑定手机");
            sendType = "0002";
        } else if ("changePsd".equals(type)) {
            tvType.setText("验证手机号");
        } else if ("forgetPsd".equals(type)) {
            tvType.setText("找回密码");
            sendType = "0001";
        }
    }

    @Override
    protected void initEvents() {
        btCountDown.setOnClickListener(this);
        btNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getText().toString();
        String msgCode = etMsgCode.getText().toString();

        if (view == btCountDown) {
            // Sending a code requires exactly 11 characters. The next button only checks that both
            // fields are non-empty.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                setHint("请输入正确的手机号");
                return;
            }

            mPresenter.sendCode(phone, sendType, userType, false);
        } else if (view == btNext) {

            if (!TextUtil.check(etPhone, etPhone.getHint().toString()))
                return;

            if (!TextUtil.check(etMsgCode, etMsgCode.getHint().toString()))
                return;

            mPresenter.checkCode(msgCode, phone, sendType, userType);

        }
    }

    @Override
    public void setCodeBtnEnabled(boolean enabled) {
        btCountDown.setEnabled(enabled);
    }

    @Override
    public void startCountDown() {
        countDown();
    }

    @Override
    public void setHint(String hint) {
        if (tvHint.getVisibility() != View.VISIBLE) {
            tvHint.setVisibility(View.VISIBLE);
        }
        tvHint.setText(hint);
    }

    @Override
    public void checkCodeSuccess() {
        Intent intent = new Intent(getContext(), ChangePsdActivity.class);
        // Only firstLogin and forgetPsd are forwarded as "type"; for changePsd no type extra is
        // set.
        if ("firstLogin".equals(type)) {
            intent.putExtra("type", "firstLogin");
        } else if ("forgetPsd".equals(type)) {
            intent.putExtra("type", "forgetPsd");
        }
        intent.putExtra("userType", userType);
        intent.putExtra("mobile", etPhone.getText().toString().trim());
        startActivity(intent);
    }

    private void countDown() {

        // Trace: interval emits 0, 1, 2, and so on; map turns these into 60, 59, 58, and so on;
        // take(60) stops after the value 1, about 60 seconds in.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return CountDown - aLong;
                    }
                })
                .take(CountDown)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The label subtracts 1, so it counts down from 59s to 0s.
                        btCountDown.setText(String.format(Locale.CHINA, "重新获取%ds", aLong - 1));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion restores the button's label and re-enables it, which ends the
                        // countdown.
                        btCountDown.setText("获取验证码");
                        setCodeBtnEnabled(true);
                    }
                });
    }
}
