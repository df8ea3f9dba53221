/*
 * Binds a list of history keys to a TagFlowLayout. It returns the adapter so the caller can
 * refresh the view after changing that same list.
 */
package com.garmelor.componentsearch.base.history;

import android.view.View;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.componentsearch.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BaseSearchHistoryPresenter extends BasePresenter {

    public BaseSearchHistoryPresenter(IController.IView view) {
        super(view);
    }

    /**
     * The adapter wraps the caller's list itself rather than a copy. Any add or remove the section
     * makes on datas is therefore shown after notifyDataChanged.
     */
    public TagAdapter<String> initFlowLayout(TagFlowLayout flowLayout, final List<String> datas) {
        TagAdapter<String> mAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // A fresh item_search_history view is inflated for every tag. The text comes
                // straight from datas at the tag's position.
                View view = View.inflate(getContext(), R.layout.item_search_history, null);
                TextView tvKey = view.findViewById(R.id.tv_key);
                tvKey.setText(datas.get(position));
                return view;
            }
        };
        flowLayout.setAdapter(mAdapter);
        return mAdapter;
    }
}
