package com.garmelor.basecore.widget.textviewfliper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewFlipper whose children come from a BaseFlipperAdapter; each new child slides in from
 * below.
 */
public class TextViewFlipper extends ViewFlipper {

    private BaseFlipperAdapter mAdapter;

    public TextViewFlipper(Context context) {
        this(context, null);
    }

    public TextViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the children with one view per adapter item. When the adapter is the one set
     * before, its views already shown are handed back to it for reuse.
     */
    public void setFlipperAdapter(BaseFlipperAdapter adapter) {
        List<View> old = new ArrayList<>();
        for (int i = 0; adapter == mAdapter && i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i < old.size() ? old.get(i) : null, i));
        }
    }

    public BaseFlipperAdapter getAdapter() {
        return mAdapter;
    }
}
