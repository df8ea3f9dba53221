/*
 * Binds flattened brand entries into the indexed list. IndexableAdapter asks for two kinds of
 * rows: index titles inflated from item_index_contact, and brand rows inflated from item_brand.
 * Title rows show the index string the layout supplies. Brand rows load the logo URL with Glide
 * and show the brand name. The view holders look up their child views once, so binding needs no
 * lookups.
 */
package com.garmelor.model.home.carbrand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmelor.model.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class BrandsAdapter extends IndexableAdapter<CarBrandBean.DataBean.ResultListBean.GroupListBean> {

    private LayoutInflater mInflater;
    /**
     * Passed to Glide.with, which ties each image load to this context.
     */
    private Context mContext;

    public BrandsAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_brand, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        // indexTitle is the group heading supplied by IndexableLayout.
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarBrandBean.DataBean.ResultListBean.GroupListBean entity) {
        ContentVH vh = (ContentVH) holder;
        // Set visible on every bind so a recycled row always shows its icon.
        vh.ivCarIcon.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(entity.logo).into(vh.ivCarIcon);
        vh.tvName.setText(entity.brandName);
    }

    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivCarIcon;

        public ContentVH(View itemView) {
            super(itemView);
            ivCarIcon = itemView.findViewById(R.id.iv_car_brand_icon);
            tvName = itemView.findViewById(R.id.tv_brand_name);
        }
    }


}
