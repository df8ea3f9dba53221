/*
 * Loads the home-page banner through the presenter once the views are bound, and shows a loading
 * state until the callback returns. On success the returned entries go to the banner. On failure
 * it gets null, so it falls back to a single local placeholder image. Auto-play follows onResume
 * and onPause, and onDestroy releases the banner. Tapping an entry with a non-empty url opens the
 * news detail page for that url.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.text.TextUtils;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.bannerView.Banner;
import com.garmelor.basecore.widget.bannerView.listener.OnBannerListener;
import com.garmelor.basecore.widget.bannerView.loader.GlideImageLoader;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.tool.PageTool;
import com.garmelor.employee.home.scb_three.home.presenter.HomeBannerPresenter;
import com.garmelor.employee.home.scb_three.home.view.HomeBannerView;
import com.garmelor.model.entity.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 此类用于:首页BannerSection
 */
public class HomeHomeBannerSection extends BaseSection<HomeBannerPresenter> implements HomeBannerView {

    /**
     * Assigned in initViews; onResume and onPause call it without a null check, so they expect
     * initViews to have run first.
     */
    private Banner mViewBanner;

    public HomeHomeBannerSection(Object host) {
        super(host);
    }

    @Override
    public HomeBannerPresenter onCreatePresenter() {
        return new HomeBannerPresenter(this);
    }

    @Override
    protected void initViews() {
        mViewBanner = findView(R.id.view_banner);
        showLoading();
        // Both callbacks call hideLoading before filling the banner, so the loading state is
        // cleared whether the request succeeds or fails.
        mPresenter.bannerList(new ICallBack<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bannerEntity) {
                hideLoading();
                // data may be null or empty here too; setDataToBanner treats both cases like the
                // failure path and shows the placeholder.
                setDataToBanner(bannerEntity.data);
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                //设置空数据给Banner，用来显示默认图
                setDataToBanner(null);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onResume() {
        mViewBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        mViewBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewBanner != null)
            mViewBanner.releaseBanner();
    }

    /**
     * With no entries it passes a one-element list holding the placeholder drawable's resource id.
     * Otherwise it passes the entry list and a click listener that indexes that same list. In both
     * cases the loader is set and start is called last, after the images are chosen.
     */
    private void setDataToBanner(final List<BannerBean.DataBean> data) {
        if (null == data || 0 == data.size()) {
            List<Integer> list = new ArrayList<>();
            list.add(R.mipmap.img_banner);
            mViewBanner.setImages(list);
        } else {
            mViewBanner
                    .setImages(data)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes the same list given to setImages, so a tap on the
                            // first slide reads data.get(0).url.
                            String url = data.get(position).url;
                            if (!TextUtils.isEmpty(url))
                                PageTool.toNewsDetailActivity(getContext(), url);
                        }
                    });
        }
        // Must come after setImages so the banner builds from the list chosen above.
        mViewBanner.setImageLoader(new GlideImageLoader()).start();
    }

}
