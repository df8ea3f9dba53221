/*
 * Shows news headlines as rows with a cover image and a title. The adapter starts with no data,
 * and the host supplies the list later.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.home.HeadlineEntity;

public class NewsListAdapter extends BaseQuickAdapter<HeadlineEntity, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadlineEntity item) {
        // Glide loads the cover from its URL into the row's image view and uses the base adapter's
        // context.
        Glide.with(mContext).load(item.coverPhotoUrl).into((ImageView) helper.getView(R.id.iv_news_img));
        helper.setText(R.id.tv_news_name, item.title);
    }
}
