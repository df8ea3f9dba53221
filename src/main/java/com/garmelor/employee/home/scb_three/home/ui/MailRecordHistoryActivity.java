/*
 * Mailed-archive history screen: it sets a layout and title and takes all its content from one
 * MailRecordHistorySection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailRecordHistorySection;

public class MailRecordHistoryActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_record_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邮寄档案");
    }

    @Override
    protected void addSections() {
        MailRecordHistorySection mSection = new MailRecordHistorySection(this);
        addSection(mSection);
    }

    /**
     * Starts the screen with a bare intent and no extras.
     */
    public static void startMailRecordHistoryActivity(Context context) {
        Intent mIntent = new Intent(context, MailRecordHistoryActivity.class);
        context.startActivity(mIntent);
    }
}
