/*
 * Binds one SMS detail row: send time, status name, recipient mobile and content from a
 * MsgHistoryDetailEntity.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.MsgHistoryDetailEntity;

public class MsgHistoryDetailAdapter extends BaseQuickAdapter<MsgHistoryDetailEntity, BaseViewHolder> {

    public MsgHistoryDetailAdapter() {
        // Starts empty with the item_msg_history_detail row layout. Rows are supplied by
        // MsgHistoryDetailPresenter.
        super(R.layout.item_msg_history_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgHistoryDetailEntity item) {
        helper.setText(R.id.tv_time, item.smsSendTime);
        helper.setText(R.id.tv_status, item.smsStatusName);
        helper.setText(R.id.tv_receive_mobile, item.smsRecipientMobile);
        helper.setText(R.id.tv_msg, item.smsContent);
    }
}
