/*
 * Entry screen that shows activity_launcher with a LauncherSection and, in onCreate, sends the
 * user on at once based on saved login state. It goes to MainActivity when
 * BusinessUtil.hasLoginData is true and to LoginActivity otherwise. It calls finish in both cases,
 * so it does not stay on the back stack.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.LauncherSection;
import com.garmelor.model.util.BusinessUtil;

public class LauncherActivity extends BaseActivity {

    @Override
    protected void addSections() {

        addSection(new LauncherSection(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (BusinessUtil.hasLoginData(this)) {

            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // The one-second sleep runs only on the not-logged-in path and blocks the thread
            // running onCreate before LoginActivity is started.
            SystemClock.sleep(1000);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_launcher;
    }
}
