/*
 * Presenter that fills a tag flow layout with search keywords, one item_search_history view per
 * string.
 */
package com.garmelor.model.home.carbrand;

import android.view.View;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DealerCarSearchPresenter extends BasePresenter {
    public DealerCarSearchPresenter(IController.IView view) {
        super(view);
    }

    /**
     * Builds the TagAdapter over the caller's own list, sets it on flowLayout and returns it. The
     * tags read that same list, so edits to it show once the adapter redraws.
     */
    public TagAdapter<String> initFlowLayout(TagFlowLayout flowLayout, final List<String> datas) {

        TagAdapter<String> tagAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each call inflates a fresh view with no parent, so views are not reused between
                // positions.
                View view = View.inflate(getContext(), R.layout.item_search_history, null);
                TextView tv_key = view.findViewById(R.id.tv_key);
                // Reads the text from datas by position. Because the adapter was built over datas,
                // this is the same element that is passed in as s.
                tv_key.setText(datas.get(position));
                return view;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        return tagAdapter;
    }
}
