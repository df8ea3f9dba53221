/*
 * Lets the list be dragged past its first or last row at half the finger's distance, then animates
 * it back after release. onTouchEvent keeps the down position in mLastDownY and the offset in
 * mDistance. On up or cancel it posts this Runnable, and run steps the offset toward zero until it
 * crosses, then clears all state. A zero mLastDownY means no drag is in progress.
 */
package com.garmelor.model.home.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 列表滑到顶部或底部时可继续拖动，松手后回弹的ListView
 */
public class SecondOrderListView extends ListView implements Runnable {

    private float mLastDownY = 0;
    private int mDistance = 0;
    private int mStep = 10;
    private boolean mPositive = false;

    public SecondOrderListView(Context context) {
        super(context);
    }

    public SecondOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondOrderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // While bouncing back, touches go to the list and leave the animation state alone.
        if (mLastDownY == 0 && mDistance != 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mLastDownY == 0 && mDistance == 0) {
                    mLastDownY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastDownY == 0) {
                    mDistance = 0;
                    break;
                }
                // Positive when the finger moved up. Example: down at 300 and now at 200 gives
                // 100, which is halved to a scroll of 50.
                mDistance = (int) (mLastDownY - ev.getY());
                View firstChild = getChildAt(0);
                // Overscroll applies only when pulling down with the first row flush at the top,
                // or pushing up with the last row visible. Otherwise the offset is dropped and the
                // list scrolls normally.
                if (mDistance < 0 && getFirstVisiblePosition() == 0
                        && (firstChild == null || firstChild.getTop() == 0)
                        || mDistance > 0 && getLastVisiblePosition() == getCount() - 1) {
                    mDistance = mDistance / 2;
                    scrollTo(0, mDistance);
                    return true;
                }
                mDistance = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mDistance != 0) {
                    mStep = 1;
                    // Records which side of zero the bounce starts on, so run can tell when it has
                    // crossed.
                    mPositive = mDistance >= 0;
                    mLastDownY = 0;
                    post(this);
                    return true;
                } else {
                    mLastDownY = 0;
                    mDistance = 0;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void run() {
        // Moves toward zero by mStep, which grows by one each frame. Starting from 50, the offsets
        // go 49, 47, 44, 40, one step every 10 ms.
        mDistance += mDistance > 0 ? -mStep : mStep;
        scrollTo(0, mDistance);
        // Once the offset reaches or passes zero, the list snaps to 0 and all state is reset, so
        // the next down event is accepted.
        if (mPositive && mDistance <= 0 || !mPositive && mDistance >= 0) {
            scrollTo(0, 0);
            mDistance = 0;
            mLastDownY = 0;
            return;
        }
        mStep++;
        postDelayed(this, 10);
    }

}
