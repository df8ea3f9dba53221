/*
 * Drives a grid of picture slots for uploaded materials. Flag "00" marks the add tile, which shows
 * a local icon with its delete button hidden. Flags "10", "11" and "12" mark image tiles, which
 * Glide loads from the web path, or else the local path, with delete shown. Placeholder options
 * are built on first use and reused.
 */
package com.garmelor.employee.home.scb_three.workbench.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

public class LoanOrderAddMaterialAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * The list is seeded with one "00" item, so an adapter with no images still offers the add
     * tile.
     */
    public LoanOrderAddMaterialAdapter(int layoutResId) {
        super(layoutResId);
        List<ImageItem> newListData = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.flag = "00";
        newListData.add(imageItem);
        setNewData(newListData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Delete is registered on every row, including the add tile where it is only INVISIBLE.
        helper.addOnClickListener(R.id.iv_delete);
        // flag must be non-null for this String switch. Any flag not listed leaves the row as
        // previously bound.
        switch (item.flag) {
            case "00":
                iv_delete.setVisibility(View.INVISIBLE);
                // Clearing cancels any Glide load still aimed at this recycled view, so a late
                // image cannot replace the add icon.
                Glide.with(BaseApp.getContext()).clear(iv_pic);
                helper.setImageResource(R.id.iv_pic, R.mipmap.ic_add_to);
                break;
            case "10":
            case "11":
            case "12":
                iv_delete.setVisibility(View.VISIBLE);
                // webPath wins; when it is null or empty, localPath is loaded instead.
                String url = TextUtils.isEmpty(item.webPath) ? item.localPath : item.webPath;
                Glide.with(BaseApp.getContext()).setDefaultRequestOptions(getDefaultRequestOption()).load(url).into(iv_pic);
                break;
        }
    }

    /**
     * Cached after the first getDefaultRequestOption call and shared by every image row of this
     * adapter.
     */
    private RequestOptions options;

    //图片加载配置
    private RequestOptions getDefaultRequestOption() {
        // The same light colour serves as the placeholder while loading and as the image shown on
        // error.
        Drawable drawable = new ColorDrawable(BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        if (options == null) {
            options = new RequestOptions()
                    .placeholder(drawable)
                    .error(drawable);
        }
        return options;
    }
}
