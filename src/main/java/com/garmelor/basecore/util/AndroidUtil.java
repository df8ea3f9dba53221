package com.garmelor.basecore.util;

import com.garmelor.basecore.BaseApp;

public class AndroidUtil {

    /**
     * versionCode of the installed app.
     */
    public static final int APP_VERSION_CODE = AppUtils.getVersionCode(BaseApp.getContext());
}
