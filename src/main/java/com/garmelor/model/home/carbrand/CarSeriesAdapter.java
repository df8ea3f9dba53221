/*
 * Shows car series rows with an image and a name, and adds a group heading above the first row of
 * each run of equal seriesGroupName values.
 */
package com.garmelor.model.home.carbrand;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.model.R;

public class CarSeriesAdapter extends BaseQuickAdapter<CarSeriesBean.DataBean.ResultListBean.GroupListBean, BaseViewHolder> {

    private Context mContext;

    public CarSeriesAdapter(Context context) {
        super(R.layout.item_car_series);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean.DataBean.ResultListBean.GroupListBean item) {

        ImageView ivGoodsImg = helper.getView(R.id.iv_car_icon);
        Glide.with(mContext).load(item.seriesImg).into(ivGoodsImg);

        helper.setText(R.id.tv_car_name, item.seriesName);

        // 分组名只在每组第一项显示
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.tv_group_name, true);
            helper.setText(R.id.tv_group_name, item.seriesGroupName);
        } else {
            // equals is called on the current item's seriesGroupName, so that value must be
            // non-null.
            if (getData().get(helper.getPosition()).seriesGroupName.equals(getData().get(helper.getPosition() - 1).seriesGroupName)) {
                // setGone with false hides the heading entirely, so it takes no space.
                helper.setGone(R.id.tv_group_name, false);
            } else {
                helper.setVisible(R.id.tv_group_name, true);
                helper.setText(R.id.tv_group_name, item.seriesGroupName);
            }

        }

    }

}
