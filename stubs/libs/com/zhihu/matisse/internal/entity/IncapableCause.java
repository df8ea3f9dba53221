// Stand-in for Matisse (not served by any registry): why a filter turned a media file down.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
