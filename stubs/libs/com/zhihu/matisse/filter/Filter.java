// Stand-in for Matisse (not served by any registry): a rule that keeps some media files out of the picker.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** 1024, for sizes such as 5 * K * K bytes. */
    public static final int K = 1024;

    /** The types this filter judges; the picker asks it about files of these types only. */
    public abstract Set<MimeType> constraintTypes();

    /** @return null to keep the item, or the reason for leaving it out */
    public abstract IncapableCause filter(Context context, Item item);
}
