/*
 * Renders an approval timeline in which each ApproveProgressBean becomes a row of type 1. Each row
 * shows the department, the approver's name and the time through format-string resources, plus a
 * status label. The connector views are hidden above the first row and below the last, so the line
 * starts and ends at the outer nodes. Rows with status "2" get an outlined circle.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.ApproveProgressBean;

import java.util.List;

public class ApproveProgressAdpter extends BaseMultiItemQuickAdapter<ApproveProgressBean, BaseViewHolder> {

    Context context;

    public ApproveProgressAdpter(Context context, List<ApproveProgressBean> data) {
        super(data);
        this.context = context;
        // Only item type 1 has a layout registered here.
        addItemType(1, R.layout.item_approve_progress_top);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveProgressBean bean) {

        // Position 0 hides the upper connector and the last position hides the lower one. With a
        // single item, both are hidden. For example, with 3 items, row 1 shows both connectors.
        helper.getView(R.id.view_circle_top).setVisibility(helper.getLayoutPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.view_circle_bottom).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.applay_dmt, bean.getApprovalDeptName());
        // The string resources are format patterns, and the approver name and time fill their
        // placeholders.
        helper.setText(R.id.applay_name, String.format(context.getResources().getString(R.string.string_customer_name), bean.getApprovalUserName()));
        helper.setText(R.id.tv_time_name, String.format(context.getResources().getString(R.string.string_time_name), bean.getApprovalTime()));

        // getApprovalStatus must not be null here. Only status "2" sets the circle background, and
        // no other branch sets it.
        if (bean.getApprovalStatus().equals("2")) {
            helper.getView(R.id.im_circle).setBackgroundResource(R.drawable.shape_circle_stroke_e5e5e5_solid_no);
        }
        setmApplayStatusText((TextView) helper.getView(R.id.applay_status), bean.getApprovalStatus());
    }

    /**
     * 设置审核状态
     */
    private void setmApplayStatusText(TextView tv, String status) {
        // Statuses other than "1", "-1" and "2" leave the text and colour unchanged. Passed,
        // rejected and pending each get their own fixed colour.
        switch (status) {
            case "1":
                tv.setText("审批通过");
                tv.setTextColor(Color.parseColor("#4D99E7"));
                break;
            case "-1":

                tv.setText("未通过");
                tv.setTextColor(Color.parseColor("#E74D4D"));
                break;
            case "2":

                tv.setText("待审批");
                tv.setTextColor(Color.parseColor("#E7B24D"));
                break;
        }
    }
}
