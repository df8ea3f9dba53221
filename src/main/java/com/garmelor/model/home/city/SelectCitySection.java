/*
 * Builds a two-pane city picker from a RegionsBean cached under "regions_list". Provinces go in
 * the left SecondOrderListView through CityAdapter, and the chosen province's cities go on the
 * right through AreaAdapter. initViews loads the cache and attaches a header to each list.
 * initEvents then prunes the data, fills both lists and wires the clicks. Both methods stop early
 * when nothing is cached. Tapping a city sets RESULT_OK and finishes the screen.
 */
package com.garmelor.model.home.city;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.model.R;
import com.garmelor.model.home.carbrand.RegionsBean;

/**
 * Description: 选择城市
 */


public class SelectCitySection extends BaseSection<SelectCityPresenter> implements SelectCityView{
    private View headView;
    private View secHeadView;
    private SecondOrderListView mListView;
    private SecondOrderListView mSubListView;
    private CityAdapter mCityAdapter;
    private AreaAdapter mAreaAdapter;
    /**
     * Loaded once in initViews and then pruned in place by initEvents. Both adapters and the click
     * handlers index into its data list directly.
     */
    private RegionsBean mRegionsBean;
    public SelectCitySection(Object host) {
        super(host);
    }

    @Override
    public SelectCityPresenter onCreatePresenter() {
        return new SelectCityPresenter(this);
    }

    @Override
    protected void initViews() {

        mRegionsBean =
                (RegionsBean) ACache.get(getContext().getApplicationContext()).getAsObject("regions_list");

        // With no cached regions, no views are built; initEvents checks the same field and returns
        // too.
        if (mRegionsBean == null) return;

        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_select_city, null);
        TextView headTextView = headView.findViewById(R.id.textview);
        headTextView.setTextColor(getContext().getResources().getColor(R.color.color_278cc2));
        secHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_select_city_sec, null);
        TextView secHeadTextView = secHeadView.findViewById(R.id.textview1);
        secHeadTextView.setTextColor(getContext().getResources().getColor(R.color.color_278cc2));

        mListView = findView(R.id.listView);
        headTextView.setText(R.string.all_pro);
        mListView.addHeaderView(headView);

        mSubListView = findView(R.id.subListView);
        secHeadTextView.setText(R.string.city);
        // Each list has a header row, so list position 0 is the header and data index i appears at
        // position i + 1. The headers are added here, before initEvents sets the adapters.
        mSubListView.addHeaderView(secHeadView);

        mListView = findView(R.id.listView);
        mSubListView = findView(R.id.subListView);

    }

    @Override
    protected void initEvents() {
        if (mRegionsBean == null) return;

        RegionsBean.Province tempProvince001 = null;
        RegionsBean.Province tempProvince002 = null;
        RegionsBean.Province tempProvince003 = null;
        for (int i = 0; i < mRegionsBean.data.size(); i++) {

            // Drops any city named 重庆郊县 from each province's cityList.
            for (int j = 0; j < mRegionsBean.data.get(i).cityList.size(); j++) {
                if (mRegionsBean.data.get(i).cityList.get(j).cityName.equals("重庆郊县")) {
                    mRegionsBean.data.get(i).cityList.remove(j);
                }
            }

            // Provinces whose names contain any of three fixed names are only remembered during
            // the loop. They are removed afterwards, so the outer index does not shift while
            // iterating.
            if (mRegionsBean.data.get(i).provinceName.contains("香港")) {
                tempProvince001 = mRegionsBean.data.get(i);
            }
            if (mRegionsBean.data.get(i).provinceName.contains("台湾")) {
                tempProvince002 = mRegionsBean.data.get(i);
            }
            if (mRegionsBean.data.get(i).provinceName.contains("澳门")) {
                tempProvince003 = mRegionsBean.data.get(i);
            }

        }

        if (tempProvince001 != null) {
            mRegionsBean.data.remove(tempProvince001);
        }
        if (tempProvince002 != null) {
            mRegionsBean.data.remove(tempProvince002);
        }
        if (tempProvince003 != null) {
            mRegionsBean.data.remove(tempProvince003);
        }


        // 获取缓存的省市区,有就显示
        mCityAdapter = new CityAdapter(getContext(), mRegionsBean.data);
        // The adapter gets the pruned list itself, so its row indices match data indices.
        mListView.setAdapter(mCityAdapter);
        selectDefult();

        if (mRegionsBean != null && mRegionsBean.data != null) {//右侧默认显示第一个省的城市

            // Position 1 is data index 0 under the header, so the right pane opens on the first
            // province's cities.
            openSecListView(1);
        }


        // Click positions still count the header and are passed unchanged; openSecListView
        // subtracts one.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openSecListView(i);
            }
        });


    }


    /**
     * Highlights province position - 1 and gives the right list a new AreaAdapter for that
     * province's cities. Example: tapping the second province gives position 2, which is data
     * index 1.
     */
    private void openSecListView(final int position) {
        // position为0时是表头，数据下标为position - 1

        if (position == 0) {
            return;
        }
        mCityAdapter.setSelectedPosition(position - 1);
        // Invalidating the left adapter redraws the rows, so the new highlight appears.
        mCityAdapter.notifyDataSetInvalidated();

        mAreaAdapter = new AreaAdapter(getContext(), mRegionsBean.data.get(position - 1).cityList, position);
        mSubListView.setAdapter(mAreaAdapter);

        // The listener is replaced on every call and captures this position, so a picked city
        // always belongs to the province opened last.
        mSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                // j == 0 is the header; the caller reads the picked city from the "city" extra.
                if (j == 0) {
                    return;
                }
                Intent intent = new Intent();
                // j - 1 removes the header offset to find the CityBean within the captured
                // province.
                intent.putExtra("city", mRegionsBean.data.get(position - 1).cityList.get(j - 1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Marks data index 0 as selected in the left list. Only when areaList is non-empty does it
     * also fill the right list with the first province's cities, using a listener that does
     * nothing. openSecListView(1) then replaces both the adapter and the listener.
     */
    private void selectDefult() {//默认选中第一个


        mCityAdapter.setSelectedPosition(0);
        mCityAdapter.notifyDataSetInvalidated();
        if (mRegionsBean.areaList == null || mRegionsBean.areaList.size() == 0) {
            return;
        }
        mAreaAdapter = new AreaAdapter(getContext(), mRegionsBean.data.get(0).cityList, 0);
        mSubListView.setAdapter(mAreaAdapter);

        mSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {

            }
        });
    }

    @Override
    public void onSuccess(RegionsBean response) {

    }

    @Override
    public void onFailure(String msg) {

    }
}
