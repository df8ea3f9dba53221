/*
 * Matisse filter over all video types that rejects an item whose reported size is above MAX_SIZE;
 * a video exactly at the limit is still accepted, and null accepts it.
 */
package com.garmelor.basecore.widget;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Picker filter for videos: leaves out those larger than 100 MB.
 */
public class VideoSizeFilter extends Filter {
    private static final long MAX_SIZE = 100L * K * K;

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        return item.size > MAX_SIZE ? new IncapableCause("视频不能超过100M") : null;
    }
}
