/*
 * Shows the detail screen for one mailing-file type, read from the "mailing_file_type" extra. That
 * type picks the title and is handed unchanged to MailingFileDetailSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailingFileDetailSection;

public class MailingFileDetailActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_record_history_detail;
    }

    @Override
    protected void addSections() {
        String type = getIntent().getStringExtra("mailing_file_type");
        String title = "0";
        // Types other than "0", "1" and "2" match no case and keep the initial title value "0".
        switch (type) {
            case "0":
        title=getString(R.string.mail_customer_details);
        break;
            case "1":
        title=getString(R.string.receipt_details);
        break;
            case "2":
        title=getString(R.string.file_missing_details);
        break;
        }
        setTitle(title);
        MailingFileDetailSection section = new MailingFileDetailSection(this, type);
        addSection(section);
    }

    /**
     * Always sends type "0", so this entry point opens the screen with the mail_customer_details
     * title.
     */
    public static void startMailRecordHistoryDetailActivity(Context context) {
        Intent intent = new Intent(context, MailingFileDetailActivity.class);
        intent.putExtra("mailing_file_type", "0");
        context.startActivity(intent);
    }
}
