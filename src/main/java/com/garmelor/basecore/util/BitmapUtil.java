package com.garmelor.basecore.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class BitmapUtil {

    /**
     * Gives the view a rounded rectangle background.
     *
     * @param radiusDp    corner radius in dp
     * @param fillColor   fill colour
     * @param strokeColor border colour
     * @param strokeWidth border width in dp
     */
    public static void setViewRadius(Context context, View view, float radiusDp, int fillColor, int strokeColor, float strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtil.dp2px(context, radiusDp));
        drawable.setColor(fillColor);
        drawable.setStroke(DensityUtil.dp2px(context, strokeWidth), strokeColor);
        view.setBackground(drawable);
    }
}
