/*
 * Binds each agent entity to an item_agent_management row. Glide loads qrCodeUrl into the avatar
 * view, and the name and mobile go into text views. isActive picks the status label and its
 * colour. The adapter starts with no list, and data is supplied later through the base adapter.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.R;
import com.garmelor.model.home.AgentManagementEntity;

/**
 * Description: 代理人
 */

public class AgentManagementAdapter extends BaseQuickAdapter<AgentManagementEntity, BaseViewHolder> {

    public AgentManagementAdapter() {
        super(R.layout.item_agent_management, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentManagementEntity item) {
        ImageView iv_avatar = helper.getView(R.id.iv_agent_avatar);
        TextView tv_status = helper.getView(R.id.tv_agent_status);

        // Glide is tied to the application context rather than to a screen, so these loads are not
        // cancelled by any screen's lifecycle.
        Glide.with(BaseApp.getContext()).load(item.qrCodeUrl).into(iv_avatar);
        helper.setText(R.id.tv_agent_name, item.userName);
        helper.setText(R.id.tv_agent_phone, item.userMobile);

        // The constant comes first, so a null isActive does not throw. Any value other than "0" or
        // "1" sets neither the text nor the colour.
        if ("0".equals(item.isActive)) {
            helper.setText(R.id.tv_agent_status, "待激活");
            tv_status.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_E7B24D));
        } else if ("1".equals(item.isActive)) {
            helper.setText(R.id.tv_agent_status, "已激活");
            tv_status.setTextColor(BaseApp.getContext().getResources().getColor(R.color.color_A0A0A0));
        }

    }
}
