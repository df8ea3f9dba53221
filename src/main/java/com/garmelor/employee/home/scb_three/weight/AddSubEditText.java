/*
 * Quantity stepper: a minus button, a number field and a plus button, with sizes read from
 * AmountView attributes. The amount field tracks the value. Both the buttons and typed text keep
 * it no higher than goods_storage, and each change is reported to an optional
 * OnAmountChangeListener. Every button press writes the field through setText, which runs
 * afterTextChanged at once, so the typed-text path and the button path share the same bound and
 * notification.
 */
package com.garmelor.employee.home.scb_three.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.employee.R;

public class AddSubEditText extends LinearLayout implements View.OnClickListener, TextWatcher {
  private EditText etAmount;
  private TextView btnDecrease;
  private TextView btnIncrease;
    private OnAmountChangeListener mListener;
    /**
     * Current amount, starting at 1; the buttons keep it between 0 and goods_storage.
     */
    private int amount = 1;
    /**
     * Upper bound for the amount, 99 unless setGoods_storage changes it; it is checked on plus
     * presses and on typed text.
     */
    private int goods_storage = 99;

    public AddSubEditText(Context context) {
        this(context, null);
    }

    public AddSubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_add_sub, this);

    etAmount = findViewById(R.id.etAmount);
    btnDecrease = findViewById(R.id.btnDecrease);
    btnIncrease = findViewById(R.id.btnIncrease);

    btnDecrease.setOnClickListener(this);
    btnIncrease.setOnClickListener(this);
    etAmount.addTextChangedListener(this);
    //属性的获取（按 AmountView 属性下标读取）
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);

    // Attributes are read by index, so the order of the AmountView styleable matters. By default
    // the buttons wrap their content, the field is 80 px wide, and a text size of 0 keeps the
    // layout's own size.
    int buttonWidth = typedArray.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
    int amountWidth = typedArray.getDimensionPixelSize(3, 80);
    int amountTextSize = typedArray.getDimensionPixelSize(2, 0);
    int buttonTextSize = typedArray.getDimensionPixelSize(0, 0);
    typedArray.recycle();
    LinearLayout.LayoutParams params = new LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    btnDecrease.setLayoutParams(params);
    btnIncrease.setLayoutParams(params);

    if (buttonTextSize != 0) {
      btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
      btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
    }

    etAmount.setLayoutParams(new LayoutParams(amountWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    if (amountTextSize != 0) {
      // The amount text size uses the same px unit as the buttons.
      etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountTextSize);
    }
  }

  public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
    this.mListener = onAmountChangeListener;
  }

  public void setGoods_storage(int storage) {
    this.goods_storage = storage;
  }

  /**
   * An empty or null string resets the amount to 1. For example, "5" sets amount to 5 and shows
   * "5", which also runs afterTextChanged.
   */
  public void setText(String s) {
    if (!TextUtils.isEmpty(s)) {
      amount = Integer.parseInt(s);
    } else {
      amount = 1;
    }
    etAmount.setText("" + amount);
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.btnDecrease:
        // Minus stops at 0. Plus stops at goods_storage; with the default 99, a press at 99 leaves
        // the value unchanged.
        if (amount > 0) {
          amount--;
          etAmount.setText("" + amount);
        }
        break;
      case R.id.btnIncrease:
        if (amount < goods_storage) {
          amount++;
          etAmount.setText("" + amount);
        }
        break;

    }

    // The listener is notified after every press, even when the amount hit a bound and did not
    // change. Focus is requested and then cleared around the call.
    etAmount.requestFocus();
    if (mListener != null) {
      mListener.onAmountChange(this, amount);
    }
    etAmount.clearFocus();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {

        // An empty field is ignored, so amount keeps its last value while the user clears the text
        // to type a new one.
        if (s.toString().isEmpty()) {
            return;
        }
        amount = Integer.valueOf(s.toString());
        // Typed values above the bound are replaced by the bound. With storage 99, typing 150 sets
        // the field to "99". That nested call sets amount to 99 and notifies the listener, and
        // this outer call returns without notifying for 150.
        if (amount > goods_storage) {
            etAmount.setText("" + goods_storage);
            return;
        }
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
  }

  public interface OnAmountChangeListener {
    public void onAmountChange(View view, int amount);
  }
}
