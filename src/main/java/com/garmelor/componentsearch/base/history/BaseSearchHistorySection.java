/*
 * Shows recent search keys as tappable tags and keeps them in MemberInfoSP under the action name
 * plus "History". datas is the in-memory list behind the adapter, while save, clear and show read
 * or write the stored copy. save changes the stored list and datas in the same way so the two stay
 * in step. Tag taps go to the callback set through onTagClickListener. initViews must run before
 * save, since save uses datas and mAdapter.
 */
package com.garmelor.componentsearch.base.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.componentsearch.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BaseSearchHistorySection extends BaseSection<BaseSearchHistoryPresenter> {

    private LinearLayout llHistory;
    private TextView tvClearHistory;
    private TagFlowLayout flowLayout;

    private List<String> datas;
    private TagAdapter<String> mAdapter;

    private Action1<String> onTagClickAction;

    /**
     * Defaults to 10 and changes only through setMaxKeepCount.
     */
    private int maxKeepCount = 10;

    private String searchHistorySpName;

    public BaseSearchHistorySection(Object host,String actionName) {
        super(host);
        // For example, "AOverdue" stores its keys under "AOverdueHistory", which keeps each
        // action's history separate.
        searchHistorySpName = actionName.concat("History");
    }

    @Override
    public BaseSearchHistoryPresenter onCreatePresenter() {
        return new BaseSearchHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        llHistory = findView(R.id.ll_search_history);
        tvClearHistory = findView(R.id.tv_clear_history);
        flowLayout = findView(R.id.tfl_flow_layout);
        // datas is loaded once here. After that, only save and the clear button change it.
        datas = MemberInfoSP.instance.getList(searchHistorySpName);
        mAdapter = mPresenter.initFlowLayout(flowLayout, datas);
        // The panel is shown only when there is stored history to display.
        if (datas != null && datas.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvents() {
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: empty the storage, empty the in-memory list, refresh the tags,
                // then hide the panel. Calling clear() alone would leave the tags on screen.
                clear();
                datas.clear();
                mAdapter.notifyDataChanged();
                hide();
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (onTagClickAction != null) {
                    onTagClickAction.call(datas.get(position));
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    public void save(String key) {
        // The stored list is re-read on every call, and datas is given the same edits. For
        // example, [a,b,c] saving b becomes [b,a,c]. With a cap of 3, [a,b,c] saving d drops c and
        // becomes [d,a,b].
        List<String> list = MemberInfoSP.instance.getList(searchHistorySpName);
        if (list.contains(key)) {
            list.remove(key);
            list.add(0, key);
            datas.remove(key);
            datas.add(0, key);
        } else {
            if (list.size() < maxKeepCount) {
                list.add(0, key);
                datas.add(0, key);
            } else {
                // A new key arriving when the list is full evicts the oldest entry, which is the
                // last one.
                list.remove(list.size() - 1);
                list.add(0, key);
                datas.remove(datas.size() - 1);
                datas.add(0, key);
            }
        }
        MemberInfoSP.instance.setList(searchHistorySpName, list);
        mAdapter.notifyDataChanged();
    }

    /**
     * Only the stored list is emptied. datas and the visible tags are left as they are.
     */
    public void clear() {
        MemberInfoSP.instance.setList(searchHistorySpName, new ArrayList<String>());
    }

    /**
     * Visibility is decided from the stored list, not from datas. Before initViews, llHistory is
     * null and the call does nothing.
     */
    public void show() {
        List<String> list = MemberInfoSP.instance.getList(searchHistorySpName);
        if (llHistory != null && list.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (llHistory != null) {
            llHistory.setVisibility(View.GONE);
        }
    }

    public void onTagClickListener(Action1<String> onTagClickAction) {
        this.onTagClickAction = onTagClickAction;
    }

    public void setMaxKeepCount(int maxKeepCount) {
        // Values outside 1 to 30 are ignored, and the previous cap is kept.
        if (maxKeepCount > 0 && maxKeepCount <= 30) {
            this.maxKeepCount = maxKeepCount;
        }
    }
}
