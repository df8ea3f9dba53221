/*
 * Feeds the home page grid from a list of HomeManagementFuncBean, capped at ten cells. Each cell
 * shows the function name and loads its icon through Glide. Cell views are reused through a
 * ViewHolder kept in each view's tag.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmelor.employee.R;
import com.garmelor.model.home.HomeManagementFuncBean;

import java.util.List;

/**
 * 首页九宫格适配器
 */
public class HomeGridTopAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Kept as passed in; getCount reads its size, so the list must not be null.
     */
    List<HomeManagementFuncBean> mResultList;


    public HomeGridTopAdapter(Context mContext, List<HomeManagementFuncBean> result) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResultList = result;
    }

    @Override
    public int getCount() {
        // Example: 14 functions give 10 cells; 6 give 6.
        int count = mResultList.size() <= 10 ? mResultList.size() : 10;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The grid asks only for positions below the capped count, so the index stays in range.
        return mResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use inflates the cell and stores its holder in the tag; later calls read the
        // holder back instead of looking up the child views again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.item_home_management_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name_text);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.logo_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(mResultList.get(position).name);
        // Glide loads whatever the icon field holds into the cell's image view.
        Glide.with(mContext).load(mResultList.get(position).icon).into(viewHolder.icon);

        return convertView;
    }

    /**
     * Holds the name and icon views of one cell.
     */
    private class ViewHolder {
        TextView name;
        ImageView icon;
    }

}
