package com.garmelor.basecore.widget.textviewfliper;

import android.view.View;

/**
 * Supplies the views of a TextViewFlipper.
 */
public abstract class BaseFlipperAdapter {

    public abstract int getCount();

    /**
     * @param view a view this adapter made earlier for the same position, to reuse, or null
     */
    public abstract View getView(View view, int position);
}
