/*
 * Binds each ImageItem of the image grid to its iv_pic view, loading with Glide from webPath when
 * that is non-empty and from localPath otherwise. For example, an item with an empty webPath and a
 * file path shows that file. A single RequestOptions is created on first use and kept in options.
 * It gives every load the same color_F4F4F4 drawable as both placeholder and error image.
 */
package com.garmelor.componentdebt.debt_apply;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.ImageItem;

public class CheckDebtApplyAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public CheckDebtApplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        Glide.with(BaseApp.getContext())
                .setDefaultRequestOptions(getDefaultRequestOption())
                .load(TextUtils.isEmpty(item.webPath) ? item.localPath : item.webPath)
                .into(iv);

    }

    private RequestOptions options;
    private RequestOptions getDefaultRequestOption() {
        ColorDrawable cd = new ColorDrawable(
                BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        if (options == null) options = new RequestOptions().placeholder(cd).error(cd);
        return options;
    }
}
