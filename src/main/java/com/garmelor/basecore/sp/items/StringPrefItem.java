package com.garmelor.basecore.sp.items;

import android.support.annotation.StringRes;

import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.sp.BaseSP;

/**
 * One string entry of a BaseSP file. The default is a fixed value or a string resource, the
 * resource being read only when the value is first asked for.
 */
public class StringPrefItem {

    private final BaseSP sp;
    private final String key;
    private final String defaultValue;
    private final int defaultResId;

    public StringPrefItem(BaseSP sp, String key, String defaultValue) {
        this.sp = sp;
        this.key = key;
        this.defaultValue = defaultValue;
        this.defaultResId = 0;
    }

    public StringPrefItem(BaseSP sp, String key, @StringRes int defaultResId) {
        this.sp = sp;
        this.key = key;
        this.defaultValue = null;
        this.defaultResId = defaultResId;
    }

    public String getValue() {
        String value = sp.getSharedPreferences().getString(key, null);
        if (value != null) {
            return value;
        }
        return defaultResId != 0 ? BaseApp.getContext().getString(defaultResId) : defaultValue;
    }

    public void setValue(String value) {
        sp.getSharedPreferences().edit().putString(key, value).apply();
    }
}
