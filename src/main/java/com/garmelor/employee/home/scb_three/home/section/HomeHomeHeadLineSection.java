/*
 * Shows headline entries in a text flipper on the home page. It fetches the entries through the
 * presenter and fills a FlipperAdapter, reusing one the flipper already holds, then starts
 * flipping. A null response, or a null or empty list, leaves the flipper untouched, and so does a
 * failure. The "more" text opens the news list screen. Flipping follows onResume and onPause.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.textviewfliper.TextViewFlipper;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.FlipperAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.HomeHeadLinePresenter;
import com.garmelor.employee.home.scb_three.home.ui.NewsListActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.home.HeadlineEntity;

import java.util.List;

/**
 * <p>
 * 此类用于 首页头条Section
 */
public class HomeHomeHeadLineSection extends BaseSection<HomeHeadLinePresenter> implements IController.IView, View.OnClickListener {

    private TextView mTvHeadlineMore; //头条更多
    private TextViewFlipper mViewFlipperTopTip; //头条
    /**
     * Taken from the flipper on each successful load, so repeated loads reuse one adapter instead
     * of stacking new ones.
     */
    private FlipperAdapter mAdapter;
    private LinearLayout mLLHeadline;

    public HomeHomeHeadLineSection(Object host) {
        super(host);
    }

    @Override
    public HomeHeadLinePresenter onCreatePresenter() {
        return new HomeHeadLinePresenter(this);
    }

    @Override
    protected void initViews() {
        mLLHeadline = findView(R.id.ll_headline);
        mViewFlipperTopTip = findView(R.id.vf_headline);
        mTvHeadlineMore = findView(R.id.tv_headline_more);
        mPresenter.getHeadlines(new ICallBack<BaseListBean<HeadlineEntity>>() { //获取头条数据
            @Override
            public void onSuccess(BaseListBean<HeadlineEntity> data) {
                // Each early return skips startFlipping, so with no entries the flipper keeps any
                // earlier content and state.
                if (data == null) return;
                List<HeadlineEntity> list = data.data;
                if (list == null || list.size() == 0) {
                    return;
                }
                // The cast expects any adapter already on the flipper to be a FlipperAdapter; a
                // new one is built only when none is set.
                mAdapter = (FlipperAdapter) mViewFlipperTopTip.getAdapter();
                if (mAdapter == null) {
                    mAdapter = new FlipperAdapter(getContext());
                }
                mAdapter.setData(list);
                // The adapter is attached before startFlipping so flipping begins over the new
                // list.
                mViewFlipperTopTip.setFlipperAdapter(mAdapter);
                mViewFlipperTopTip.startFlipping();
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    protected void initEvents() {
        // Both views share onClick, which acts only when the view is mTvHeadlineMore.
        mTvHeadlineMore.setOnClickListener(this);
        mViewFlipperTopTip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Compared by reference, so only the more text view opens the list; a click on the flipper
        // matches no branch.
        if (v == mTvHeadlineMore) {
            intent = new Intent(getContext(), NewsListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // The null checks cover lifecycle calls that arrive before initViews has looked up the
        // flipper.
        if (null != mViewFlipperTopTip) mViewFlipperTopTip.startFlipping();
    }

    @Override
    public void onPause() {
        if (null != mViewFlipperTopTip) mViewFlipperTopTip.stopFlipping();
    }
}
