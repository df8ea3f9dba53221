/*
 * Customer picker for mailing, whose content is one MailCustomerSelectorSection. It has two
 * launchers: one starts the screen with no extras, and the other passes a list of
 * MailArchiveCustomerEntity under "customerentity".
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.MailCustomerSelectorSection;
import com.garmelor.model.entity.MailArchiveCustomerEntity;

import java.util.ArrayList;

public class MailCustomerSelectorActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_mail_customer_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择客户");
    }

    @Override
    protected void addSections() {
        addSection(new MailCustomerSelectorSection(this));
    }

    /**
     * With this launcher the "customerentity" extra is absent, so any reader gets null for it.
     */
    public static void startMailCustomerSelectorActivity(Context context) {
        Intent mIntent = new Intent(context, MailCustomerSelectorActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Wraps the list in a Bundle as a Serializable ArrayList. The reader must use the key
     * "customerentity" exactly as written.
     */
    public static void startMailCustomerSelectorActivity(Context context, ArrayList<MailArchiveCustomerEntity> list) {

        Intent mIntent = new Intent(context, MailCustomerSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerentity", list);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
