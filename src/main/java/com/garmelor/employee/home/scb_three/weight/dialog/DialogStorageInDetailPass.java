/*
 * Confirmation dialog with a title and an optional text field. The caller must call init after
 * construction and before showing it, to set the listener, title, layout and width. When isPass is
 * true the field is visible for input. Submit passes the field's text to the listener but leaves
 * the dialog open, while cancel dismisses it.
 */
package com.garmelor.employee.home.scb_three.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garmelor.basecore.widget.ClearEditText;
import com.garmelor.employee.R;

public class DialogStorageInDetailPass extends Dialog implements View.OnClickListener {
    private Button mCancleDialog;
    DialogListener listener;
    private TextView mDialogTitle;
    private Button mSubmitDialog;
    private ClearEditText mEdittextDialog;

    public DialogStorageInDetailPass(@NonNull Context context) {
        this(context, 0);

    }

    /**
     * The dialog always uses R.style.dialog, whatever themeResId is passed.
     */
    public DialogStorageInDetailPass(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog);

    }

    public void init(Context context, boolean isPass, String title, DialogListener dialogLister) {
        this.listener = dialogLister;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_storage_in_detail_pass, null);
        initView(view, isPass, title);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels; // 屏幕的宽度
        // The width is 80% of the screen; on a 1080 px wide screen that is (int)(1080 * 0.8) = 864
        // px.
        lp.width = (int) (w * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(lp);
    }

    private void initView(@NonNull View view, boolean isPass, String title) {
        mDialogTitle = view.findViewById(R.id.dialog_title);
        mEdittextDialog = view.findViewById(R.id.dialog_edittext);
        mCancleDialog = view.findViewById(R.id.dialog_cancle);
        mCancleDialog.setOnClickListener(this);
        mSubmitDialog = view.findViewById(R.id.dialog_submit);
        mSubmitDialog.setOnClickListener(this);
        mDialogTitle.setText(title);
        // When isPass is false the field is hidden but still exists, so submit then passes its
        // text, which is empty unless set elsewhere.
        if (!isPass) {
            mEdittextDialog.setVisibility(View.GONE);
        } else {
            mEdittextDialog.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                dismiss();
                break;
            case R.id.dialog_submit:
                // Submit doesn't dismiss, so the listener or caller must close the dialog.
                if (listener != null) {
                    listener.okClick(mEdittextDialog.getText().toString());
                }
                break;
        }
    }

    public interface DialogListener {
        void okClick(String text);
    }
}
