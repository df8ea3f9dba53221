/*
 * Lists car models by full name, reusing the series row layout with its group heading always
 * hidden.
 */
package com.garmelor.model.home.carbrand;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.model.R;

public class CarsModelAdapter extends BaseQuickAdapter<CarsModelBean.DataBean.ResultListBean.GroupListBean, BaseViewHolder> {
    private Context mContext;

    public CarsModelAdapter(Context context) {
        super(R.layout.item_car_series);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CarsModelBean.DataBean.ResultListBean.GroupListBean item) {
        // The shared layout's heading is gone on every row, since models are not grouped here.
        helper.setGone(R.id.tv_group_name, false);
        helper.setText(R.id.tv_car_name, item.modelFullName);
    }
}
