/*
 * Binds recommended-brand entries to the item_home_func_grid layout. Glide loads each entry's logo
 * into iv_icon, and the brand name is written into tv_car_name.
 */
package com.garmelor.model.home.carbrand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.model.R;

import java.util.List;

public class CarsRecommBrandAdapter extends BaseQuickAdapter<CarsRecommBrandBean.DataBean, BaseViewHolder> {

    /**
     * The context kept for Glide, so each row's image request is tied to it and not to the row
     * view.
     */
    private Context mContext;

    public CarsRecommBrandAdapter(Context mContext, @Nullable List<CarsRecommBrandBean.DataBean> data) {
        super(R.layout.item_home_func_grid, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarsRecommBrandBean.DataBean carsRecommBrandBean) {
        // The logo string goes to Glide as is, so whatever form it takes, Glide must be able to
        // load it as a model.
        Glide.with(mContext).load(carsRecommBrandBean.logo).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_car_name, carsRecommBrandBean.brandName);
    }
}
