/*
 * Header block for an indexable brand list that shows the saved brand search history as tags and a
 * four-column grid of recommended brands. A tapped brand or history tag either ends the screen
 * with a brandData result or, in model mode, opens CarSeriesActivity for result with request code
 * 2. History is a newest-first list of names, capped at ten by saveSearchKey, that is loaded from
 * and saved to ACache under brand_search_history. setPresenter must be called before the first
 * view holder is created, and saveSearchKey works only after a holder has been created and bound,
 * because both rely on state set there.
 */
package com.garmelor.model.home.carbrand;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.model.R;
import com.garmelor.model.view.RecycleViewDivider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class BrandSelectHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * Returned by getItemViewType to mark this header's view type.
     */
    private static final int TYPE = 1;
    private BrandSelectActivity mSource;
    /**
     * Holder that was bound last; saveSearchKey refreshes its tag layout.
     */
    private VH mVH;
    private BrandSelectPresenter mPresenter;
    /**
     * History names, newest first; each VH constructor loads this list, and the tag adapter, the
     * clear action and saveSearchKey all share it.
     */
    private List<String> mListHistory;
    private ACache mCache;
    private int maxKeepCount = 10; //显示最大条目个数
    private TagAdapter<String> mHistoryTagAdapter;
    /**
     * Recreated on every bind; the grid click listener reads this field at click time, so it uses
     * the latest adapter.
     */
    private CarsRecommBrandAdapter mBrandAdapter;
    private CarsRecommBrandBean mRecommBrandBean;
    /**
     * Selects click behaviour: select_brand returns the tapped brand, select_model opens the
     * series screen, and any other value makes grid clicks do nothing.
     */
    private String mSelectTag;
    private Intent intent;

    /**
     * 自定义构造函数 传入对比的字段  要显示的标题  和标题对应标签的数据
     *
     * @param index  对比的字段
     * @param title  显示的标题
     * @param datas  标题对应标签的数据
     */
    public BrandSelectHeaderAdapter(BrandSelectActivity mSource, String selectTag, String index, String title, List datas) {
        super(index, title, datas);
        this.mSource = mSource;
        mSelectTag = selectTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mSource).inflate(R.layout.item_city_header, parent, false);
        // Must be set before the VH constructor on the next line runs, since that constructor
        // reads the history from this cache.
        mCache = ACache.get(mSource);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        final VH vh = (VH) holder;
        mVH = vh;

        // Brands given through setRecommBrandBean take effect here at the next bind; without them
        // the grid adapter gets a null list.
        if (mRecommBrandBean != null)
            mBrandAdapter = new CarsRecommBrandAdapter(mSource, mRecommBrandBean.data);
        else mBrandAdapter = new CarsRecommBrandAdapter(mSource, null);

        vh.recView_popular_brands.setLayoutManager(new GridLayoutManager(mSource, 4));
        // mBrandListInited stops the divider and the touch listener from being added again each
        // time the same holder is rebound, which would otherwise stack dividers and fire clicks
        // twice.
        if (!vh.mBrandListInited)
            vh.recView_popular_brands.addItemDecoration(new RecycleViewDivider(mSource, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(mSource,3), Color.parseColor("#f4f4f4")));
        vh.recView_popular_brands.setHasFixedSize(true);
        vh.recView_popular_brands.setNestedScrollingEnabled(false);
        vh.recView_popular_brands.setAdapter(mBrandAdapter);

        if (!vh.mBrandListInited) {
        vh.mBrandListInited = true;
        vh.recView_popular_brands.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (mSelectTag) {
                    case "select_brand": {
                        Intent intent = new Intent();
                        // The result carries both the name and the number of the tapped
                        // recommended brand.
                        CarBrandBean.DataBean.ResultListBean.GroupListBean carBrandBean = new CarBrandBean.DataBean.ResultListBean.GroupListBean();
                        carBrandBean.brandName = mBrandAdapter.getItem(position).brandName;
                        carBrandBean.brandNo = mBrandAdapter.getItem(position).brandNo;
                        intent.putExtra("brandData", carBrandBean);
                        mSource.setResult(Activity.RESULT_OK, intent);
                        mSource.finish();
                        break;
                    }
                    case "select_model": {
                        // Reuses the activity's own launch intent, so its extras travel on to
                        // CarSeriesActivity along with brandNo; BrandSelectActivity forwards
                        // results for request code 2 back to its caller.
                        Intent intent = mSource.getIntent();
                        intent.setClass(mSource, CarSeriesActivity.class);
                        intent.putExtra("brandNo", mBrandAdapter.getItem(position).brandNo);
                        mSource.startActivityForResult(intent, 2);
                        break;
                    }
                }
            }
        });
        }

        vh.mIvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place and stores the empty list, so the history is still
                // empty the next time it is loaded.
                mListHistory.clear();
                vh.mBrandFlowLayout.onChanged();
                mCache.put("brand_search_history", (Serializable) mListHistory);

                if (vh.mRLSearchHistory != null)
                    vh.mRLSearchHistory.setVisibility(View.GONE);
            }
        });

        vh.mBrandFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // History holds only names, so this result has a brandName but no brandNo.
                Intent intent = new Intent();
                CarBrandBean.DataBean.ResultListBean.GroupListBean carBrandBean = new CarBrandBean.DataBean.ResultListBean.GroupListBean();
                carBrandBean.brandName = mHistoryTagAdapter.getItem(position);
                intent.putExtra("brandData", carBrandBean);
                mSource.setResult(Activity.RESULT_OK, intent);
                mSource.finish();
                return false;
            }
        });
    }


    public void setPresenter(BrandSelectPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setRecommBrandBean(CarsRecommBrandBean recommBrandBean) {
        mRecommBrandBean = recommBrandBean;
    }

    /**
     * 保存搜索记录关键字
     */
    public void saveSearchKey(String key) {
        // Keeps the list newest first with no duplicate names added by this method. For example,
        // saving b to [a, b, c] gives [b, a, c]; saving d when ten entries exist drops the last
        // one and puts d at the front, so the size stays at ten.
        if (mListHistory.contains(key)) { //如果集合中包含这个关键字，则把此关键字放置在第一位
            mListHistory.remove(key);
            mListHistory.add(0, key);
        } else {
            if (mListHistory.size() < maxKeepCount) {
                mListHistory.add(0, key);
            } else {
                mListHistory.remove(mListHistory.size() - 1); //移除最后一条条搜索记录
                mListHistory.add(0, key); //把当前模糊搜索关键字放置集合顶端
            }
        }
        // Persists under the same key that the VH constructor loads and the clear action writes.
        mCache.put("brand_search_history", (Serializable) mListHistory);
        mVH.mBrandFlowLayout.onChanged();
    }




    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class VH extends RecyclerView.ViewHolder {
        RelativeLayout mRLSearchHistory;
        ImageView mIvClearHistory;
        TagFlowLayout mBrandFlowLayout;
        RecyclerView recView_popular_brands;
        /**
         * Set on the first bind so the one-time grid setup is skipped when the holder is rebound.
         */
        boolean mBrandListInited;

        /**
         * 在构造函数里面初始化View 这样就不需要去每次都调findviewbyid
         */
        public VH(View itemView) {
            super(itemView);
            mRLSearchHistory = itemView.findViewById(R.id.rl_clear_brand_history);
            mIvClearHistory = itemView.findViewById(R.id.iv_clear_brand_history);
            mBrandFlowLayout = itemView.findViewById(R.id.brand_flow_layout);
            recView_popular_brands = itemView.findViewById(R.id.recView_popular_brands);
            //getAsObject  得到List集合
            mListHistory = (List<String>) mCache.getAsObject("brand_search_history");
            if (mListHistory == null)
                mListHistory = new ArrayList<>();

            // Needs setPresenter to have been called first, since mPresenter is dereferenced here.
            mHistoryTagAdapter = mPresenter.initFlowLayout(mBrandFlowLayout, mListHistory);
            mBrandFlowLayout.setAdapter(mHistoryTagAdapter);
            //判断是否显示搜索历史
            if (mListHistory != null && mListHistory.size() > 0) {
                mRLSearchHistory.setVisibility(View.VISIBLE);
            } else {
                mRLSearchHistory.setVisibility(View.GONE);
            }
        }
    }
}
