/*
 * Binds one review per row: the reviewer name, the review time and the review text, each read
 * straight from the entity's fields.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;
import com.garmelor.model.entity.CommentEntity;

public class CommentInfoAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        helper.setText(R.id.tv_name, item.userName);
        helper.setText(R.id.tv_time, item.reviewTime);
        // The review text is read from contentX.
        helper.setText(R.id.tv_content, item.contentX);
    }

}
