/*
 * Lists MailIntentDate entries by the member name of their nested customer entity. Long presses on
 * the name go to the adapter's child long-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.mailRecord.MailIntentDate;

import java.util.List;

public class MailRecordCustomerListAdapter extends BaseQuickAdapter<MailIntentDate, BaseViewHolder> {
    public MailRecordCustomerListAdapter(List<MailIntentDate> list) {
        super(R.layout.item_mail_record_coustomer, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailIntentDate item) {
        // getCustomerEntity() must be non-null, or this bind throws.
        helper.setText(R.id.name_text, item.getCustomerEntity().getMemberName());
        // Registered on every bind so the long-press listener receives the current row's position.
        helper.addOnLongClickListener(R.id.name_text);
    }
}
