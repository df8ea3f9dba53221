/*
 * Checks a trader number entered by the user. After a non-empty check, the number is sent to
 * CheckTraderPresenter.agentActive. Success opens ChangeSuccessActivity with a Chinese and an
 * English message under "txtCn" and "txtEn", the keys that ChangeSuccessSection reads. Failure
 * shows the error message in the hint view.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.StringBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.presenter.CheckTraderPresenter;
import com.garmelor.employee.home.scb_three.home.ui.ChangeSuccessActivity;
import com.garmelor.model.util.TextUtil;

public class CheckTraderSection extends BaseSection<CheckTraderPresenter> implements IController.IView, View.OnClickListener {

    private TextView tvHint;
    private EditText etTraderNum;
    private Button btNext;

    public CheckTraderSection(Object target) {
        super(target);
    }

    @Override
    public CheckTraderPresenter onCreatePresenter() {
        return new CheckTraderPresenter(this);
    }

    @Override
    protected void initViews() {
        tvHint = findView(R.id.txt_hint);
        etTraderNum = findView(R.id.edit_traderNum);
        btNext = findView(R.id.btn_next);
    }

    @Override
    protected void initEvents() {
        btNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btNext) {
            if (!TextUtil.check(etTraderNum, etTraderNum.getHint().toString()))
                return;

            // The number is sent exactly as typed, without trimming.
            String memberCode = etTraderNum.getText().toString();
            mPresenter.agentActive(memberCode, new ICallBack<StringBean>() {
                @Override
                public void onSuccess(StringBean baseResult) {
                    Intent intent = new Intent(getContext(), ChangeSuccessActivity.class);
                    // These two strings become the two lines shown on the success screen.
                    intent.putExtra("txtCn", "验证通过");
                    intent.putExtra("txtEn", "Verify through");
                    startActivity(intent);
                }

                @Override
                public void onFail(String error) {
                    showErrorHint(error);
                }
            });
        }
    }

    /**
     * Makes the hint visible on the first error and replaces its text on each later one.
     */
    private void showErrorHint(String hint){
        if (tvHint.getVisibility() != View.VISIBLE)
            tvHint.setVisibility(View.VISIBLE);

        tvHint.setText(hint);
    }
}
