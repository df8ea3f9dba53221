package com.garmelor.basecore.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;

public class ActivityUtil {

    private static boolean pressed;
    private static long lastPressTime;

    /**
     * Back-to-exit check. Returns true when the last press is more than millis ago (or there was
     * none): the caller then asks the user to press again. A second press within millis returns
     * false, and the caller goes on with the exit.
     */
    public static boolean isOverWhenPressAgain(long millis) {
        long now = SystemClock.elapsedRealtime();
        boolean over = !pressed || now - lastPressTime > millis;
        // The press that ends the wait is used up, so the next one starts a new wait.
        pressed = over;
        lastPressTime = now;
        return over;
    }

    /**
     * Opens the system settings page of this app, e.g. to grant a denied permission.
     */
    public static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
