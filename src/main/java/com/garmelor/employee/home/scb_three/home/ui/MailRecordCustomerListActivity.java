/*
 * Mailed-archive customer list. Every title-bar action and the back key go to
 * MailRecordCustomerListSection, so the section alone decides what back, left and right do. The
 * launcher passes a MailIntentDate under "mailintentdate".
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailRecordCustomerListSection;
import com.garmelor.model.home.mailRecord.MailIntentDate;

public class MailRecordCustomerListActivity extends BaseActivity {
    MailRecordCustomerListSection mMailRecordCustomerListSection;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_record_customer_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邮寄档案");
        // Sets the right item's text to "添加" and passes a white search icon resource, and taps on
        // it go to onRightLayoutClick.
        setRightText("添加",false,false, R.mipmap.ic_search_white, 0);
    }

    @Override
    public void onLeftLayoutClick() {
        // The left button is routed to the same section method as the back key, so both leave the
        // screen the same way.
        mMailRecordCustomerListSection.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The base back handling never runs here. Unless the section finishes the activity, back
        // does not close the screen.
        mMailRecordCustomerListSection.onBackPressed();
    }

    @Override
    public void onRightLayoutClick() {
        // This is the only delegation with a null guard. A tap arriving before addSections is
        // ignored instead of throwing.
        if (mMailRecordCustomerListSection != null){
            mMailRecordCustomerListSection.onRightLayoutClick();
        }
    }

    @Override
    protected void addSections() {
        // The guard makes addSections create and add the section at most once, even if it is
        // called again.
        if (mMailRecordCustomerListSection == null) {
            mMailRecordCustomerListSection = new MailRecordCustomerListSection(this);
            addSection(mMailRecordCustomerListSection);
        }
    }

    /**
     * Wraps the MailIntentDate in a Bundle under "mailintentdate", so the object must be
     * Serializable and the reader must use the same key.
     */
    public static void startMailRecordCustomerListActivity(Context context,MailIntentDate mailIntentDate) {
        Intent mIntent = new Intent(context, MailRecordCustomerListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("mailintentdate",mailIntentDate);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
