/*
 * Lists storage-in history records with customer, time and plate, and an optional status button.
 * The isShowStatus flag from the constructor hides every status. Otherwise the status code picks a
 * text and a style. Taps on the status view go to the base adapter's child-click listener.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.storageInOut.StorageInHistoryBean;

import java.util.ArrayList;

public class StorageInHistoryAdapter extends BaseQuickAdapter<StorageInHistoryBean.Data, BaseViewHolder> {

    Context context;
    /**
     * False hides the status view on every row, whatever the code.
     */
    boolean isShowStatus;

    public StorageInHistoryAdapter(Context context, int layoutResId, ArrayList<StorageInHistoryBean.Data> storageHistorys, boolean isShowStatus) {
        super(layoutResId, storageHistorys);
        this.context = context;
        this.isShowStatus = isShowStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageInHistoryBean.Data item) {
        helper.setText(R.id.tv_username, String.format(context.getString(R.string.string_storage_in_history), item.getCustomerName()));
        helper.setText(R.id.tv_time, item.getApplyTime());
        helper.setText(R.id.tv_carnum, String.format(context.getString(R.string.string_storage_carnum), item.getCarPlateNo()+""));
        TextView tv_status = helper.getView(R.id.tv_status);
        // Registered on every row. A view set to GONE cannot be tapped, so in practice only
        // visible statuses respond.
        helper.addOnClickListener(R.id.tv_status);
        // An empty status or a switched-off flag both hide the view before any code is compared.
        if (TextUtils.isEmpty(item.getStatus()) || !isShowStatus) {
            tv_status.setVisibility(View.GONE);
        } else {
            // "4" is the only code with the outlined grey shape as its background. It invites the
            // user to fill in the outbound form.
            if (item.getStatus().equals("4")) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("填写出库单");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_707070));
                tv_status.setBackgroundResource(R.drawable.shape_r3_stroke_bfbfbf_solid_ffffff);
            } else if(item.getStatus().equals("5")){
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("下载/上传出单>>");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_E7B24D));
                tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if(item.getStatus().equals("1")){
                tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("待审批");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_707070));
            }else if(item.getStatus().equals("-2")){
                tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("未通过");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_707070));
            }
            else if(item.getStatus().equals("-1")){
                tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已撤回");
                tv_status.setTextColor(context.getResources().getColor(R.color.color_707070));
            } else {
                tv_status.setVisibility(View.GONE);
            }
        }

    }
}
