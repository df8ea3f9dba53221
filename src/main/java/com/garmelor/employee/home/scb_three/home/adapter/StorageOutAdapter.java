/*
 * Drives an image grid where each ImageItem's flag decides whether its cell is an add tile or a
 * picture with a delete icon. The constructor seeds one "00" item, so the grid opens with only the
 * add tile. convert binds each cell and loads pictures through Glide, using one cached
 * RequestOptions that shows a light color while an image loads and when it fails.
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

import java.util.ArrayList;
import java.util.List;

public class StorageOutAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * Built on first use by getDefaultRequestOption and reused for every later picture cell.
     */
    private RequestOptions options;

    public StorageOutAdapter(int layoutResId) {
        super(layoutResId);

        // The grid starts with this single add tile; later items come through the adapter's data
        // methods.
        List<ImageItem> imageItems = new ArrayList<>();
        ImageItem item1 = new ImageItem();
        item1.flag = "00";
        imageItems.add(item1);
        setNewData(imageItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView img = helper.getView(R.id.iv_pic);
        final ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Registers the delete icon as a child click on every cell, so the adapter's child-click
        // listener receives those taps.
        helper.addOnClickListener(R.id.iv_delete);

        // 00 点击添加，10/11/12 显示图片
        switch (item.flag) {
            case "00":
                iv_delete.setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.iv_pic, R.mipmap.ic_add_to);
                break;
            case "10":
            case "11":
            case "12":
                iv_delete.setVisibility(View.VISIBLE);
                // The web path is used when it is set; the local file path is loaded only when the
                // web path is null or empty.
                Glide.with(BaseApp.getContext())
                        .setDefaultRequestOptions(getDefaultRequestOption())
                        .load(TextUtils.isEmpty(item.webPath)?item.localPath:item.webPath)
                        .into(img);
                break;
        }
    }

    /**
     * 获取默认参数的RequestOption
     */
    private RequestOptions getDefaultRequestOption() {
        ColorDrawable cd = new ColorDrawable(BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        // Options are created only once; every later call returns the same instance.
        if (options == null) {
            options = new RequestOptions()
                    .placeholder(cd)
                    .error(cd);
        }
        return options;
    }
}
