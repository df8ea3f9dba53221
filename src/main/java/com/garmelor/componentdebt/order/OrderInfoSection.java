/*
 * Order-info section that binds its text and list views by id and gives the task-type field its
 * label. The presenter declares no calls and initEvents registers nothing, so nothing here loads
 * or displays order data.
 */
package com.garmelor.componentdebt.order;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.componentdebt.R;
import com.garmelor.model.util.TextUtil;

public class OrderInfoSection extends BaseSection<OrderInfoPresenter> implements OrderInfoView {

    private TextView txtOrderNum,txtOrderType;
    private RecyclerView rcvOrderDeatil;
    private RecyclerView rcvGPSDetail;

    private TextView txtOrderFinishTime;
    private TextView txtRemarks;

    /**
     * The activity passes itself as target, and that value goes straight to the base section.
     */
    public OrderInfoSection(Object target) {
        super(target);
    }

    @Override
    public OrderInfoPresenter onCreatePresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        txtOrderNum = findView(R.id.txt_orderNum);
        txtOrderType = findView(R.id.txt_orderType);
        rcvOrderDeatil = findView(R.id.rcv_orderDetail);
        rcvGPSDetail = findView(R.id.rcv_GPSDetail);

        txtOrderFinishTime = findView(R.id.txt_orderFinishTime);
        txtRemarks = findView(R.id.txt_remarks);

        txtOrderType.setText(TextUtil.suffixStar("任务类型"));
    }

    @Override
    protected void initEvents() {

    }
}
