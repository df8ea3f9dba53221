/*
 * Renders a grid of picked photos or videos, followed by an add cell. The list starts with a
 * single item flagged "00", which shows the add icon. Items flagged "10", "11" or "12" show their
 * picture and a delete button, and clicks on that button reach the adapter's child-click listener.
 */
package com.garmelor.componentdebt.debt_apply;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.basecore.BaseApp;
import com.garmelor.componentdebt.R;
import com.garmelor.model.debt.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ApplyDebtAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    //flag 的值
    //00=添加图标

    public ApplyDebtAdapter(int layoutResId) {
        super(layoutResId);
        //添加最后一行 + 号
        List<ImageItem> lastItem = new ArrayList<>();
        ImageItem addNew = new ImageItem();
        addNew.flag = "00";
        lastItem.add(addNew);
        setNewData(lastItem);
    }

    /**
     * The flag must be non-null, because a switch on a null String throws NullPointerException; a
     * flag outside the listed cases leaves the views as they were last bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView ivPhoto = helper.getView(R.id.iv_pic);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_delete);  //删除的点击事件
        switch (item.flag) {
            case "00":  //添加图标
                // INVISIBLE, unlike GONE, keeps the delete icon's space in the layout.
                ivDelete.setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.iv_pic, R.mipmap.ic_add_to);
                break;
            case "10":
            case "11":
            case "12":
                ivDelete.setVisibility(View.VISIBLE);
                // A non-empty webPath is loaded in preference to localPath.
                Glide.with(BaseApp.getContext()).setDefaultRequestOptions(getDefaultRequestOption())
                        .load(TextUtils.isEmpty(item.webPath) ? item.localPath : item.webPath).into(ivPhoto);
                break;
        }
    }

    //设置加载图片时的占位图和错误图片
    private RequestOptions options;

    /**
     * The options are built once and cached, so the placeholder and error colour both come from
     * the first call.
     */
    private RequestOptions getDefaultRequestOption() {
        ColorDrawable cd = new ColorDrawable(BaseApp.getContext().getResources().getColor(R.color.color_F4F4F4));
        if (options == null) {
            options = new RequestOptions().placeholder(cd).error(cd);
        }
        return options;
    }
}
