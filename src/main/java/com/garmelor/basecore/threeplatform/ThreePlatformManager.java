/*
 * Collects ThreePlatform objects in the order they are added and, on init, calls each one's init
 * with the stored Context. addThreePlatform returns this so calls can be chained.
 */
package com.garmelor.basecore.threeplatform;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ThreePlatformManager {

    private Context context;

    public ThreePlatformManager(Context context) {
        this.context = context;
    }

    private List<ThreePlatform> list;

    public ThreePlatformManager addThreePlatform(ThreePlatform threePlatform) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(threePlatform);
        return this;
    }

    public void init() {
        // Nothing happens if no platform was added or the context is null.
        if (list == null || context == null) {
            return;
        }
        for (ThreePlatform threePlatform : list) {
            threePlatform.init(context);
        }
    }
}
