/*
 * Backs an image-picking grid whose items are told apart by flag. "00" is the add button, "10" to
 * "12" are images with a delete icon, and "13" is an image without one. Each constructor ends by
 * installing a new list through setNewData. That list is a copy of the given data, or a single
 * "00" item when the data is null or empty, so the adapter never starts empty. Images load from
 * webPath when it is non-empty and from localPath otherwise, using one cached placeholder and
 * error option.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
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

public class ChooseImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    private RequestOptions options;

    public ChooseImageAdapter(int layoutResId, @Nullable List<ImageItem> data) {
        super(layoutResId, data);
        // Building a new list means adapter edits never change the caller's list, even though
        // super received it first.
        List<ImageItem> imageItems = new ArrayList<>();
        if (data != null && data.size() > 0) {
            imageItems.addAll(data);
        } else {
            ImageItem imageItem = new ImageItem();
            imageItem.flag = "00";
            imageItems.add(imageItem);
        }
        setNewData(imageItems);
    }

    public ChooseImageAdapter(@Nullable List<ImageItem> data) {
        super(data);

        // This constructor uses the base adapter's default layout, then applies the same
        // copy-or-seed rule as the constructor above.
        List<ImageItem> imageItems = new ArrayList<>();
        if (data != null && data.size() > 0) {
            imageItems.addAll(data);
        } else {
            ImageItem imageItem = new ImageItem();
            imageItem.flag = "00";
            imageItems.add(imageItem);
        }
        setNewData(imageItems);
    }

    /**
     * With no data given, the grid starts from the single add-button item.
     */
    public ChooseImageAdapter(int layoutResId) {
        super(layoutResId);
        List<ImageItem> datas = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.flag = "00";
        datas.add(imageItem);
        setNewData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {

        ImageView iv_image = helper.getView(R.id.iv_pic);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // The delete click is registered on every row, so the host's child click listener receives
        // it through the base adapter.
        helper.addOnClickListener(R.id.iv_delete);

        // item.flag must not be null, because a switch on a null String throws
        // NullPointerException. An unknown flag binds nothing.
        switch (item.flag) {
            case "00":
                iv_delete.setVisibility(View.INVISIBLE);
                // Clearing cancels any Glide load still pending on this reused view, so a late
                // image cannot replace the add icon.
                Glide.with(BaseApp.getContext()).clear(iv_image);
                helper.setImageResource(R.id.iv_pic, R.mipmap.ic_add_to);
                break;
            case "10":
            case "11":
            case "12":
                iv_delete.setVisibility(View.VISIBLE);
                // An empty or null webPath falls back to localPath. For example, webPath "" with a
                // local file path loads the file.
                Glide.with(BaseApp.getContext()).setDefaultRequestOptions(getDefaultRequestOption()).load(
                        TextUtils.isEmpty(item.webPath) ? item.localPath : item.webPath).into(iv_image);
                break;
            case "13":
                iv_delete.setVisibility(View.INVISIBLE);
                Glide.with(BaseApp.getContext()).setDefaultRequestOptions(getDefaultRequestOption()).load(
                        TextUtils.isEmpty(item.webPath) ? item.localPath : item.webPath).into(iv_image);
                break;
        }
    }

    private RequestOptions getDefaultRequestOption() {
        // A new placeholder drawable is made on every call, but only the first one ends up in the
        // cached options.
        ColorDrawable placeholder = new ColorDrawable(BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        // The options are built on first use and reused for every later bind. They give the same
        // colour for the placeholder and for an error.
        if (options == null) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder);
        }
        return options;
    }

    private void initDate() {

    }

}
