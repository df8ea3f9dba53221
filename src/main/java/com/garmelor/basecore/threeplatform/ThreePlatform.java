package com.garmelor.basecore.threeplatform;

import android.content.Context;

/**
 * A third-party SDK that ThreePlatformManager starts with the application context.
 */
public interface ThreePlatform {

    void init(Context context);
}
