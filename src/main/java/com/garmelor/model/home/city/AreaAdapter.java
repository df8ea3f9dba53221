/*
 * Shows the cities of one province as ListView rows, each displaying the city's cityName in black.
 * Rows are recycled: a ViewHolder holding the row's TextView is kept as the view's tag.
 */
package com.garmelor.model.home.city;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmelor.model.R;
import com.garmelor.model.home.carbrand.RegionsBean;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;// 获得一个LayoutInflate对象
    Context context;// 上下文 用于获取我们写好的布局文件
    /**
     * Set from the constructor's third argument. SelectCitySection passes the province's position
     * counted with the header, or 0 for the default.
     */
    public int foodpoition;
    /**
     * Keeps the caller's list by reference, so getCount and getView read whatever that list holds
     * at the time.
     */
    private List<RegionsBean.Province.CityBean> districts;

    public AreaAdapter(Context context, List<RegionsBean.Province.CityBean> objects, int postion) {
        this.context=context;
        districts = objects;
        layoutInflater=(LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        foodpoition = postion;
    }


    public int getCount() {
        // getCount() 获得item 的数量
        return districts.size();
    }

    public Object getItem(int position) {
        // 获得当前item
        return districts.get(position);
    }

    /**
     * The position doubles as the id, so ids change when the list changes.
     */
    public long getItemId(int position) {
        // getItemId() 获得Id的方法
        return position;
    }



    public View getView(final int position, View convertView, ViewGroup parent) {
        // getView() 这方法很重要并且她得返回值是一个view
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its TextView
        // is cached for later reuse.
        if(convertView == null){
            convertView=layoutInflater.inflate(R.layout.item_new_select_city_sec, null);
            viewHolder = new ViewHolder();

            viewHolder.textView = convertView.findViewById(R.id.textview1);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Text and color are set on every call, because a reused row still shows its previous
        // city.
        viewHolder.textView.setText(districts.get(position).cityName);
        viewHolder.textView.setTextColor(Color.BLACK);
        return convertView;
    }

    static public class ViewHolder {
        public TextView textView;
    }

}
