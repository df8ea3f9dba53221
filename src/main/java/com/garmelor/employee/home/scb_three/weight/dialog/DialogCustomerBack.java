/*
 * Dialog asking for a repayment amount. It can't be dismissed by back or by an outside touch, so
 * only its buttons close it. "Add all" fills the field with the totalMoney given at construction.
 * OK passes the entered text to the DialogListener and closes, but only when TextUtil.check
 * accepts it.
 */
package com.garmelor.employee.home.scb_three.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;

public class DialogCustomerBack extends Dialog implements View.OnClickListener {
    private TextView mAddAllDialog;
    private Button mCancelDialog;
    private Button mOkDialog;
    DialogListener listener;
    private EditText mMessageDialog;
    private String totalMoney;
    public interface DialogListener {
        void okClick(String text);
    }

    public DialogCustomerBack(@NonNull Context context, String totalMoney, DialogListener dialogLister) {
        super(context, R.style.dialog);
        this.totalMoney = totalMoney;
        init(context, dialogLister);

    }

    public void init(Context context, DialogListener dialogLister) {
        this.listener = dialogLister;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer_back, null);
        initView(view);
        setContentView(view);

        // Both flags are off, so the cancel button and a successful OK are the only ways the
        // dialog closes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView(@NonNull View view) {
        mMessageDialog = view.findViewById(R.id.dialog_message);
        mAddAllDialog = view.findViewById(R.id.dialog_add_all);
        mAddAllDialog.setOnClickListener(this);
        mCancelDialog = view.findViewById(R.id.dialog_cancel);
        mCancelDialog.setOnClickListener(this);
        mOkDialog = view.findViewById(R.id.dialog_ok);
        mOkDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_all:
                // With a null totalMoney, "add all" leaves the field as it is.
                if (totalMoney != null) {
                    mMessageDialog.setText(totalMoney);
                }
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_ok:
                // The dialog closes only after the listener has been called. With no listener, OK
                // leaves it open even when the text passes the check.
                if (TextUtil.check(mMessageDialog.getText().toString(), "请输入代偿金额")) {
                    if (listener != null) {
                        listener.okClick(mMessageDialog.getText().toString());
                        dismiss();
                    }
                }
                break;
        }

    }
}
