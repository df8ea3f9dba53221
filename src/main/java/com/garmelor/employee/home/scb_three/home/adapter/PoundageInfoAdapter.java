/*
 * Shows a grid of fee voucher images that can only be viewed. Each row loads its picture with
 * Glide, preferring the web path over the local one, and shares one cached set of request options
 * with a plain color placeholder.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.employee.R;
import com.garmelor.model.debt.ImageItem;

public class PoundageInfoAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * Built on first use by getDefaultRequestOption, then reused for every row.
     */
    private RequestOptions options;

    public PoundageInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageView imageView_delete = helper.getView(R.id.iv_delete);
        // The delete icon in the shared item layout is hidden because these images cannot be
        // removed here.
        imageView_delete.setVisibility(View.INVISIBLE);
        Glide.with(BaseApp.getContext())
                .setDefaultRequestOptions(getDefaultRequestOption())
                .load(TextUtils.isEmpty(item.webPath)?item.localPath:item.webPath)
                .into(imageView);
    }

    private RequestOptions getDefaultRequestOption() {
        // The drawable is created on every call, but only the first call puts it into the cached
        // options.
        ColorDrawable colorDrawable = new ColorDrawable(BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        if (options == null) {
            options = new RequestOptions()
                    .placeholder(colorDrawable)
                    .error(colorDrawable);//默认图片样式保持一致
        }
        return options;
    }

}
