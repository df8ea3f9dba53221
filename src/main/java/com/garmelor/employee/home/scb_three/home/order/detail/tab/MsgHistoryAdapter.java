/*
 * Binds one SMS history row: sender mobile, most recent send time and message content from a
 * MsgHistoryEntity.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.MsgHistoryEntity;

public class MsgHistoryAdapter extends BaseQuickAdapter<MsgHistoryEntity, BaseViewHolder> {

    public MsgHistoryAdapter() {
        // Starts with a null data list and uses item_msg_history for every row. The list presenter
        // fills the rows after each page loads.
        super(R.layout.item_msg_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgHistoryEntity item) {
        helper.setText(R.id.tv_mobile, item.smsSenderMobile);
        helper.setText(R.id.tv_time, item.smsSendTimeRecently);
        helper.setText(R.id.tv_msg, item.smsContent);
    }
}
