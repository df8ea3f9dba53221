/*
 * Plugs the mail archive list into the shared list-and-search base presenter: it supplies the
 * adapter, the mailArchive query observable for list loading, and a search that sends the same
 * endpoint through addDisposable with the caller's callback. It also fills a tab layout with three
 * fixed status titles, each built with 0 and 0 as the other two TabEntity arguments.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.annotation.NonNull;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.employee.home.scb_three.home.adapter.MailArchiveAdapter;
import com.garmelor.model.api.Api;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListSearchPresent;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MailArchiveEntity;
import com.garmelor.model.entity.TabEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public class MailArchivePresenter extends BaseListSearchPresent<MailArchiveEntity, MailArchiveAdapter, BaseListView> {

    public MailArchivePresenter(BaseListView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public MailArchiveAdapter createAdapter() {
        return new MailArchiveAdapter();
    }

    @Override
    public Observable<BaseListBean<MailArchiveEntity>> getQueryObservable(Map<String, String> map, Api api) {
        // Uses the Api instance passed in, while search creates its own through RetrofitUtil.
        return api.mailArchive(map);
    }

    private String[] mTitles = {"已邮寄", "已收货", "档案缺失"};

    public void initTab(CommonTabLayout mTabLayout) {
        // A null layout returns without effect.
        if (mTabLayout == null) return;
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Tab order follows mTitles, so tab index 0 is the first title, 已邮寄.
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }

        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    public void search(Map<String, String> map, ICallBack<BaseListBean<MailArchiveEntity>> callBack) {
        // The caller's callback receives the result directly; this presenter adds no view handling
        // or attachment check of its own.
        addDisposable(RetrofitUtil.create(Api.class).mailArchive(map), callBack);
    }
}
