/*
 * Dialog for entering a quantity in one field. Construction inflates the layout, sizes the window
 * to 80% of screen width and stores the listener. Submit passes the text to the listener only when
 * TextUtil.check accepts it, and cancel dismisses. Submit doesn't close the dialog itself.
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

import com.garmelor.basecore.widget.ClearEditText;
import com.garmelor.employee.R;
import com.garmelor.model.util.TextUtil;

public class DialogupdateGarage extends Dialog implements View.OnClickListener {
    DialogListener listener;
    private ClearEditText mEdittextDialog;
    private Button mCancleDialog;
    private Button mSubmitDialog;

    public interface DialogListener {
        void okClick(String text);
    }

    public DialogupdateGarage(@NonNull Context context, DialogListener dialogListener) {
        this(context, 0);
        // The listener is set after the private constructor has built the views. That is enough
        // because it is read only when a click arrives.
        this.listener = dialogListener;
    }

    private DialogupdateGarage(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_garage, null);
        initView(view);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels; // 屏幕的宽度
        // On a 720 px wide screen this gives a width of (int)(720 * 0.8) = 576 px.
        lp.width = (int) (w * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(lp);
    }

    private void initView(@NonNull View view) {
        mEdittextDialog = view.findViewById(R.id.dialog_edittext);
        mCancleDialog = view.findViewById(R.id.dialog_cancle);
        mCancleDialog.setOnClickListener(this);
        mSubmitDialog = view.findViewById(R.id.dialog_submit);
        mSubmitDialog.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle:
                dismiss();
                break;
            case R.id.dialog_submit:
                if (listener != null) {
                    // With no listener, nothing is checked and submit does nothing. After a valid
                    // submit the dialog stays open.
                    if (TextUtil.check(mEdittextDialog, "请输入数量")) {
                        listener.okClick(mEdittextDialog.getText().toString());
                    }
                }
                break;
        }
    }


}
