/*
 * Application class that sets up the CC component bus and the JPush push service at startup, and
 * keeps MainActivity's static foreground flag in step with whether the app is visible.
 */
package com.garmelor.employee.home.common.application;

import cn.jpush.android.api.JPushInterface;

import com.billy.cc.core.component.CC;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.home.common.tool.Foreground;
import com.garmelor.employee.home.scb_three.home.ui.MainActivity;

public class EmployeeApp extends BaseApp {


    @Override
    public void onCreate() {
        super.onCreate();
        CC.enableDebug(false);      // set whether output debug log
        CC.enableRemoteCC(false);   // whether support call from other app (that integrated CC)
        CC.init(this);          // Global initialization
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Foreground is initialized here, before get() below registers the listener on it.
        Foreground.init(this);

        Foreground.get().addListener(new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                // The flag is static and shared, so any code reading MainActivity.isForeground
                // sees app-wide visibility, not one activity's state.
                MainActivity.isForeground = true;
            }

            @Override
            public void onBecameBackground() {
                MainActivity.isForeground = false;
            }
        });
    }

}
