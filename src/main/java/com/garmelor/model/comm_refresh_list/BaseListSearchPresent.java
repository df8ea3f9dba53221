package com.garmelor.model.comm_refresh_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.model.api.Api;

import java.util.Map;

/**
 * Paged list that can also be searched. A search sends the caller's map as it is (no paging, no
 * putExtras) to the same query, and its result goes only to the callback: the view puts it into
 * the adapter and then calls reset().
 */
public abstract class BaseListSearchPresent<E, A extends BaseQuickAdapter, V extends BaseListView>
        extends BaseListPresent<E, A, V> {

    public BaseListSearchPresent(V view) {
        super(view);
    }

    public void search(Map<String, String> map, ICallBack<BaseListBean<E>> callBack) {
        addDisposable(getQueryObservable(map, RetrofitUtil.create(Api.class)), callBack);
    }
}
