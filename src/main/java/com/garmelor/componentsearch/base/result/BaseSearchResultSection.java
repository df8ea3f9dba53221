package com.garmelor.componentsearch.base.result;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.componentsearch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list shared by all search screens. The input section hands each search answer to show,
 * which passes it to the subclass's setNewData and makes the list visible; hide goes back to the
 * history. Row and child taps are forwarded to the subclass.
 */
public abstract class BaseSearchResultSection<T, A extends BaseQuickAdapter> extends BaseSection<IController.IPresenter> {

    private RecyclerView rvResult;

    protected A mAdapter;

    public BaseSearchResultSection(Object host) {
        super(host);
    }

    /**
     * No presenter by default; subclasses that need one override this.
     */
    @Override
    public IController.IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        rvResult = findView(R.id.rv_search_result);
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter(new ArrayList<T>());
        mAdapter.bindToRecyclerView(rvResult);
        // Nothing has been searched yet, so the history shows instead.
        rvResult.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(adapter, view, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChildClicked(adapter, view, position);
            }
        });
    }

    /**
     * data is the whole search answer (the input section's bean); setNewData takes the rows out
     * of it.
     */
    public void show(Object data) {
        setNewData(data);
        rvResult.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rvResult != null) {
            rvResult.setVisibility(View.GONE);
        }
    }

    public abstract A createAdapter(List<T> dataList);

    protected abstract void setNewData(Object data);

    protected abstract void onItemClicked(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClicked(BaseQuickAdapter adapter, View view, int position);
}
