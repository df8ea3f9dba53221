/*
 * Matisse filter that measures each GIF by decoding only its header bounds and rejects it, with a
 * message naming the limits, when it is too small or too large; returning null lets the item be
 * picked.
 */
package com.garmelor.basecore.widget;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Picker filter for GIFs: leaves out those smaller than minWidth x minHeight pixels or larger than
 * maxSizeInBytes. A GIF whose size cannot be read counts as too small.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only width and height are read, so no pixels of the image are loaded into memory.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            // Zero counts as too small only when a minimum is above zero; with both minimums at 0
            // an unreadable GIF is judged on its byte size alone.
            options.outWidth = 0;
            options.outHeight = 0;
        }
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause(String.format(Locale.CHINA, "GIF 图片需至少 %dx%d 像素，且不超过 %dM",
                    mMinWidth, mMinHeight, mMaxSize / K / K));
        }
        return null;
    }
}
