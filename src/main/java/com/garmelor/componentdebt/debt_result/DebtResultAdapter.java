/*
 * List adapter that binds each DebtResultBean.Data into an item_debt_result row: origin label,
 * order code, task type, publish date and order state.
 */
package com.garmelor.componentdebt.debt_result;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.DebtResultBean;

public class DebtResultAdapter extends BaseQuickAdapter<DebtResultBean.Data, BaseViewHolder> {

    /**
     * Context kept so convert can resolve string resources.
     */
    private Context mContext;

    public DebtResultAdapter(Context context) {
        super(R.layout.item_debt_result, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DebtResultBean.Data item) {
        // For the origin label, orderSourceType "1" gives push_order and "2" gives launch; any
        // other value, or null, leaves the label empty.
        String title = "";

        if("1".equals(item.orderSourceType)) {
            title = mContext.getResources().getString(R.string.push_order);
        }else if("2".equals(item.orderSourceType)) {
            title = mContext.getResources().getString(R.string.launch);
        }
        helper.setText(R.id.tv_debt_origin,title);
        helper.setText(R.id.tv_debt_order_num,item.orderCode);
        helper.setText(R.id.tv_debt_type,item.taskType);
        helper.setText(R.id.tv_debt_order_time,item.publishDate);
        helper.setText(R.id.tv_debt_status,item.orderState);

    }
}
