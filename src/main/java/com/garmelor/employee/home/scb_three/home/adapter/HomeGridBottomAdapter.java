/*
 * Puts each title string into the cell's tv_grid_title; the cell layout is supplied by the caller.
 */
package com.garmelor.employee.home.scb_three.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.employee.R;

import java.util.List;

/**
 * 首页底部菜单: one cell per title.
 */
public class HomeGridBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeGridBottomAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_grid_title, item);
    }
}
