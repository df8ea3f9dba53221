// Stand-in for Android-PickerView (not served by any registry): shows a picker's view in a bottom dialog or inside a given decor view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Holds the picker's root view. Without a decor view, show() puts it in a dialog at the bottom of
 * the screen; with one, show() adds it to the decor view and dismiss() removes it again. The back
 * key only cancels the dialog form.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout rootView;
    private Dialog dialog;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        rootView = new LinearLayout(options.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(options.backgroundColor);
        // Keeps taps on the picker from reaching the views below it in a decor view.
        rootView.setClickable(true);
    }

    /** Called by the confirm button, before the picker closes. */
    protected abstract void onConfirm(View confirmButton);

    public void show() {
        if (options.decorView != null) {
            if (rootView.getParent() == null) {
                options.decorView.addView(rootView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCancelable(keyBackCancelable);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
    }

    public void dismiss() {
        ViewParent parent = rootView.getParent();
        if (options.decorView != null) {
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (options.decorView != null) {
            return rootView.getParent() != null;
        }
        return dialog != null && dialog.isShowing();
    }

    public BasePickerView setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    /** Adds the cancel and confirm bar at the top of the picker and returns the confirm button. */
    protected View addButtonBar() {
        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = newButton("取消", 0xFF666666);
        final TextView confirm = newButton("确定", 0xFFE7B24D);
        // The framework's dialog button ids, so the buttons can be found by name.
        cancel.setId(android.R.id.button2);
        confirm.setId(android.R.id.button1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(confirm);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        rootView.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return confirm;
    }

    private TextView newButton(String text, int color) {
        TextView button = new TextView(options.context);
        int padding = dp(12);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    /** A wheel with the configured text size that never opens the keyboard. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeSp,
                    options.context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    protected TextView newLabel(String text) {
        TextView label = new TextView(options.context);
        label.setText(text);
        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSp);
        return label;
    }

    /** Puts the row of wheels between two lines of the divider colour. */
    protected View wrapWheels(LinearLayout wheels) {
        wheels.setGravity(Gravity.CENTER);
        LinearLayout block = new LinearLayout(options.context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.addView(newLine());
        block.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        block.addView(newLine());
        return block;
    }

    private View newLine() {
        View line = new View(options.context);
        line.setBackgroundColor(options.dividerColor);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));
        return line;
    }

    protected int dp(int value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
