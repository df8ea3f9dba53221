/*
 * Plugs comments into the shared paged-list machinery. It supplies the row adapter, built with the
 * item_comment layout, and the request that fetches each page.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.annotation.NonNull;

import com.garmelor.employee.R;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.CommentEntity;

import io.reactivex.Observable;

import java.util.Map;

public class CommentInfoPresenter extends
        BaseListPresent<CommentEntity, CommentInfoAdapter, BaseListView> {

    public CommentInfoPresenter(BaseListView listView) {
        super(listView);
    }

    @NonNull
    @Override
    public CommentInfoAdapter createAdapter() {
        return new CommentInfoAdapter(R.layout.item_comment);
    }

    @Override
    public Observable<BaseListBean<CommentEntity>> getQueryObservable(Map<String, String> args, Api api) {
        // args is the query map handed in by the base presenter, and it goes to commentList
        // unchanged.
        return api.commentList(args);
    }

}
