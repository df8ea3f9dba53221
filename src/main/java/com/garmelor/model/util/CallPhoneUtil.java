package com.garmelor.model.util;

import android.content.Intent;
import android.net.Uri;

import com.garmelor.basecore.BaseApp;

/**
 * 拨打电话: opens the dialer with the number filled in; the user places the call.
 */
public class CallPhoneUtil {

    public static void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // Started from the application context, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getContext().startActivity(intent);
    }
}
