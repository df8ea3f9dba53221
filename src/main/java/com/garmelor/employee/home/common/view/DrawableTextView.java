/*
 * Text view that draws an arrow after its text and colours it by selected state: black when
 * selected, white when not. setSelected and setImg draw the downward arrow and setPop draws the
 * upward one, each reading isSelected at the time of the call. Any later setSelected call
 * therefore turns an upward arrow back into a downward one. All three constructors funnel into the
 * three-argument form.
 */
package com.garmelor.employee.home.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garmelor.employee.R;

public class DrawableTextView extends AppCompatTextView {

    private Context context;

    public DrawableTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // The relative variant puts the drawable on the end side, which is the right in
            // left-to-right layouts and the left in right-to-left ones.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
        }
    }

    /**
     * Picks the black or white upward arrow from the current selected state without changing that
     * state.
     */
    public void setPop() {
        if (isSelected()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up_black_24dp, 0);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up_white_24dp, 0);
        }
    }

    /**
     * Redraws the downward arrow just as setSelected does, but leaves the selected state
     * unchanged.
     */
    public void setImg() {
        if (isSelected()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
        }
    }
}
