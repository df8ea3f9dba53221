/*
 * Fills the two hooks that BaseListPresent declares for the headline list. One supplies the
 * adapter for the rows; the other supplies the observable that loads a page of headlines from the
 * query map.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.garmelor.employee.home.scb_three.home.adapter.NewsListAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.HeadlineEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 *     desc:新闻列表
 */

public class NewsListPresenter extends BaseListPresent<HeadlineEntity, NewsListAdapter, BaseListView> {

    public NewsListPresenter(BaseListView mView) {
        super(mView);
    }

    /**
     * Builds a new adapter on each call. The annotation requires a non-null result.
     */
    @NonNull
    @Override
    public NewsListAdapter createAdapter() {
        return new NewsListAdapter();
    }

    /**
     * Forwards the query map unchanged to the headlines endpoint, using the Api instance passed
     * in.
     */
    @Override
    public Observable<BaseListBean<HeadlineEntity>> getQueryObservable(Map<String, String> map, Api api) {
        return api.headlines(map);
    }
}
