package com.garmelor.model.home.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmelor.model.R;
import com.garmelor.model.home.carbrand.RegionsBean;

import java.util.List;

/**
 * Binds the provinces to the left-hand list. The selected province is drawn on white in the
 * highlight colour, the others on grey in black.
 */
public class CityAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    private List<RegionsBean.Province> provinces;
    /**
     * Data index of the highlighted province (the list position less the header row).
     */
    private int selectedPosition = -1;

    public CityAdapter(Context context, List<RegionsBean.Province> objects) {
        this.context = context;
        provinces = objects;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getCount() {
        return provinces.size();
    }

    public Object getItem(int position) {
        return provinces.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_new_select_city, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(provinces.get(position).provinceName);
        // Both colours are set on every bind, because a recycled row keeps what was set before.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_278cc2));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_F4F4F4));
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
        return convertView;
    }

    static public class ViewHolder {
        public TextView textView;
    }

}
