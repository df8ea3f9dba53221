/*
 * Requests the banner list with an empty parameter map and hands the BannerBean result straight to
 * the caller's callback; the HomeBannerView is not called here.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.HomeBannerView;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.BannerBean;

import java.util.HashMap;

public class HomeBannerPresenter extends BasePresenter<HomeBannerView> {
    public HomeBannerPresenter(HomeBannerView mView) {
        super(mView);
    }

    /**
     * 轮播图列表
     * @param callBack
     */
    public void bannerList(ICallBack<BannerBean> callBack) {
        // Nothing is cached, so every call sends a new request.
        Api api = RetrofitUtil.create(Api.class);
        addDisposable(api.bannerList(new HashMap<>()), callBack);
    }
}
