// Stand-in for YCUpdateApp (not served by any registry): holds the folder the app updater would save the APK in.
package com.ycbjie.update;

public class UpdateUtils {

    /** Folder under external storage for the downloaded APK; the app sets it before updating. */
    public static String APP_UPDATE_DOWN_APK_PATH = "update";
}
