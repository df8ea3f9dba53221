/*
 * Lists vehicles found for storage-in, with plate, name, ID number, project number, loan amount
 * and an optional storage address. Every label is formatted from a string resource through the
 * context, which comes from the constructor or from the first row view.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;
import com.garmelor.model.util.TextUtil;

import java.util.List;

public class StorageInSearchAdapter extends BaseQuickAdapter<StorageInSearchBean.Data, BaseViewHolder> {
    /**
     * This field hides the inherited mContext. The constructor taking a Context sets it; otherwise
     * convert takes it from the row view.
     */
    Context mContext;

    /**
     * Use this constructor. An adapter built with the other one takes its context from the row
     * view.
     */
    public StorageInSearchAdapter(Context _mContext, int layoutResId, List<StorageInSearchBean.Data> data) {
        this(layoutResId, data);
        this.mContext = _mContext;
    }

    public StorageInSearchAdapter(int layoutResId, @Nullable List<StorageInSearchBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageInSearchBean.Data item) {
        // Filled lazily from the row view, so the two-argument constructor still has a context
        // before the first string is formatted.
        if (mContext == null) mContext = helper.itemView.getContext();
        helper.setText(R.id.tv_car_number, String.format(mContext.getString(R.string.storage_in_car_number), item.getCarPlateNo()));
        helper.setText(R.id.tv_name, String.format(mContext.getString(R.string.storage_in_name), item.getMemberName()));
        helper.setText(R.id.tv_card_num, String.format(mContext.getString(R.string.storage_in_card_nums), item.getCertNo()));
        helper.setText(R.id.tv_project_number, String.format(mContext.getString(R.string.storage_in_project_num), item.getLoanNo()));
        // The whole amount sentence, including the label and the yuan sign, is passed through
        // TextUtil.getDesensityReplace before display.
        helper.setText(R.id.tv_money, TextUtil.getDesensityReplace("贷款金额: "+item.getApproveLimitAmt() + "元"));
        TextView tvAddress = helper.getView(R.id.tv_address);
        // A row with no storage address hides the line instead of showing an empty label.
        if (!TextUtils.isEmpty(item.getStorageAddress())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(String.format(mContext.getString(R.string.storage_in_address), item.getStorageAddress()));
        } else {
            tvAddress.setVisibility(View.GONE);
        }

    }
}
