/*
 * Binds each DebtManagerEntity.ExtRecord into item_debt_record, which holds two alternative
 * layouts. The constructor flag isShow51 picks which of the two is visible, the same choice for
 * every row. Both layouts get the same numbered title and trimmed date.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.DebtManagerEntity;

/**
 * 催收记录的适配器
 */
public class DebtRecordAdapter extends BaseQuickAdapter<DebtManagerEntity.ExtRecord, BaseViewHolder> {
    private boolean isShow51 = true;

    public DebtRecordAdapter(boolean isShow51) {
        super(R.layout.item_debt_record, null);
        this.isShow51 = isShow51;
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtManagerEntity.ExtRecord item) {
        // In this library setGone(id, true) makes the view visible, so isShow51 true shows
        // rl_debt_record_51 and hides rl_debtrecord; false does the reverse.
        if (isShow51) {
            helper.setGone(R.id.rl_debt_record_51, true);
            helper.setGone(R.id.rl_debtrecord, false);
        } else {
            helper.setGone(R.id.rl_debt_record_51, false);
            helper.setGone(R.id.rl_debtrecord, true);
        }

        // The number is one-based from the adapter position: position 0 gives the debt_record
        // string followed by 1.
        helper.setText(R.id.tv_debt_record_name, mContext.getString(R.string.debt_record) + (helper.getAdapterPosition() + 1));
        String dateStr = "";
        // A time longer than 10 characters keeps only its first 10; a shorter time shows whole,
        // and an empty or null one leaves the date blank.
        if (!TextUtils.isEmpty(item.remindExtTime))
            dateStr=item.remindExtTime.length()>10?item.remindExtTime.substring(0, 10):item.remindExtTime;
        helper.setText(R.id.tv_debt_record_time, mContext.getString(R.string.record_time) + " " + dateStr);

        helper.setText(R.id.tv_debtrecord_name, mContext.getString(R.string.debt_record) + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_debtrecord_time, mContext.getString(R.string.record_time) + " " + dateStr);
    }


}
