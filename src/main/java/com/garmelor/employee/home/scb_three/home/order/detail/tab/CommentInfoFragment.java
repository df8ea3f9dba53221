/*
 * Page listing an order's comments, opened from the customer info tab; it sets its title and hands
 * all work to CommentInfoSection.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import com.garmelor.basecore.mvp.BaseFragment;
import com.garmelor.employee.R;

public class CommentInfoFragment extends BaseFragment {
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_comment_info;
    }

    @Override
    protected void addSections() {
        setTitle("订单评论");
        addSection(new CommentInfoSection(this));
    }
}
