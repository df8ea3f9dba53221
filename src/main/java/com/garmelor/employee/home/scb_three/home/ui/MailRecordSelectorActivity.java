/*
 * Archive picker screen whose content is one MailRecordSelectorSection. Its launcher passes a
 * MailIntentDate to the new screen.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailRecordSelectorSection;
import com.garmelor.model.home.mailRecord.MailIntentDate;

public class MailRecordSelectorActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_record_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择档案");
    }

    @Override
    protected void addSections() {
        addSection(new MailRecordSelectorSection(this));
    }

    public static void startMailRecordSelectorActivity(Context context, MailIntentDate mailIntentDate) {
        Intent mIntent = new Intent(context, MailRecordSelectorActivity.class);
        // Puts the MailIntentDate straight on the intent under "mailcoustomersbean_data", spelled
        // as shown. The reader must use the same key.
        mIntent.putExtra("mailcoustomersbean_data", mailIntentDate);
        context.startActivity(mIntent);
    }
}
