/*
 * Supplies one item_mail_record_detail row per BaseBean in the list and leaves each row as
 * inflated.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.employee.R;

import java.util.List;

public class MailRecordHistoryDetailAdapter extends BaseQuickAdapter<BaseBean,BaseViewHolder> {

    public MailRecordHistoryDetailAdapter(@Nullable List<BaseBean> data) {
        super(R.layout.item_mail_record_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
    }

}
