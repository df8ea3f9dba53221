/*
 * Supplies headline rows to a text flipper. setData stores the list and getCount reports its size.
 * getView fills or reuses an item_headline view and wires a title tap to open that headline's url
 * in the news detail page.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garmelor.basecore.widget.textviewfliper.BaseFlipperAdapter;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.tool.PageTool;
import com.garmelor.model.home.HeadlineEntity;

import java.util.List;

public class FlipperAdapter extends BaseFlipperAdapter {
    private Context mContext;
    private List<HeadlineEntity> mData;

    public FlipperAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<HeadlineEntity> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero, so the flipper shows nothing until setData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(View view, int position) {
        // Reuses the view passed in when there is one; otherwise it inflates a new one.
        if (view == null)
            view = View.inflate(mContext, R.layout.item_headline, null);
        TextView tvHeadline = view.findViewById(R.id.tv_headline_title);

        final HeadlineEntity headlineEntity = mData.get(position);
        tvHeadline.setText(headlineEntity.title);

        // A new listener is set on every call, so a reused view opens its current headline rather
        // than an earlier one.
        tvHeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A headline with an empty url, or a null context, ignores the tap.
                if (mContext != null && !TextUtils.isEmpty(headlineEntity.url)) {
                    PageTool.toNewsDetailActivity(mContext, headlineEntity.url);
                }
            }
        });

        return view;
    }
}
