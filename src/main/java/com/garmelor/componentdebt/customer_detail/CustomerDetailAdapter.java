/*
 * Binds each CustomerDetailModel to one grid cell, filling the cell's image and title from the
 * model's resource ids.
 */
package com.garmelor.componentdebt.customer_detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.componentdebt.R;

import java.util.List;

public class CustomerDetailAdapter extends BaseQuickAdapter<CustomerDetailModel, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial items.
     */
    public CustomerDetailAdapter(int layoutResId, List<CustomerDetailModel> data) {
        super(layoutResId, data);
    }

    /**
     * Both fields are resource ids, so setImageResource and setText resolve them; the item layout
     * must contain views with ids iv_image and tv_title.
     */
    @Override
    protected void convert(BaseViewHolder helper, CustomerDetailModel item) {
        helper.setImageResource(R.id.iv_image, item.imageId);
        helper.setText(R.id.tv_title, item.titleId);
    }
}
