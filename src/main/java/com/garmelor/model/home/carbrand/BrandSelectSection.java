/*
 * Drives the brand picker screen. It reads the full brand list and the recommended brands from the
 * ACache disk cache. It shows the brands in an alphabetically indexed list, with a header adapter
 * above it, and wires up the host activity's search box. What a tap does depends on the
 * "tag_select_brand" intent extra: "select_brand" returns the chosen brand to the caller through
 * setResult, while "select_model" forwards the brand number to CarSeriesActivity for a result.
 * Typing a term and pressing Enter returns a brand that carries only that name. initViews must run
 * before initEvents, because the key listener uses the header adapter built in initAdapter.
 */
package com.garmelor.model.home.carbrand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.model.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class BrandSelectSection extends BaseSection<BrandSelectPresenter> {

    /**
     * Host activity, cast from the constructor argument; it supplies the search views and receives
     * setResult and finish.
     */
    private BrandSelectActivity mSource;

    //首页品牌适配器
    private BrandSelectHeaderAdapter mBrandHeaderAdapter;
    //选择tag
    private String mSelectTag = "select_brand";
    //品牌列表
    private IndexableLayout mIndexableLayout;
    //品牌列表适配器
    private BrandsAdapter mAdapter;

    private ACache mCache;

    private CarsRecommBrandBean mRecommBrandBean;

    public BrandSelectSection(Object obj) {
        super(obj);
        this.mSource = (BrandSelectActivity) obj;
    }

    @Override
    public BrandSelectPresenter onCreatePresenter() {
        return new BrandSelectPresenter(this);
    }

    @Override
    protected void initViews() {

        // Replaces the field's default with the caller's extra, so the default only holds until
        // this line runs.
        mSelectTag = getIntent().getStringExtra("tag_select_brand");
        // The cache must be opened before initAdapter, since the recommended brands and initDatas
        // both read from it; mRecommBrandBean is null when nothing is cached under that key.
        mCache = ACache.get(getContext());
        mRecommBrandBean = (CarsRecommBrandBean) mCache.getAsObject("cars_recommend_brand");
        mIndexableLayout = findView(R.id.indexableLayout);
        mIndexableLayout.setFastCompare(true);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // initAdapter must come before onlisten, which attaches the click listener to the adapter
        // created there.
        initAdapter();
        onlisten();
    }

    @Override
    protected void initEvents() {

        addDisposable(RxTextView.textChanges(mSource.getSearchEditText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // The clear icon shows only while the box holds text; INVISIBLE rather
                        // than GONE keeps its space in the layout.
                        mSource.getSearchClearImageView().setVisibility(!TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.INVISIBLE);
                    }
                }));
        mSource.getSearchEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down starts a search; key-up and all other keys return false,
                // so the EditText handles them as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    String searchKey = mSource.getSearchEditText().getText().toString().trim();
                    // Blank or whitespace-only input is ignored, but the Enter press is still
                    // consumed by the return true below.
                    if (!TextUtils.isEmpty(searchKey)) {
                        mBrandHeaderAdapter.saveSearchKey(searchKey);
                        Intent intent = new Intent();
                        // The returned brand has only brandName set, so brandNo stays null, unlike
                        // a brand tapped in the list.
                        CarsRecommBrandBean.DataBean brandData = new CarsRecommBrandBean.DataBean();
                        brandData.brandName = searchKey;
                        intent.putExtra("brandData", brandData);
                        mSource.setResult(mSource.RESULT_OK, intent);
                        mSource.finish();
                        // Clears the box after finish() so the text watcher hides the clear icon
                        // again.
                        mSource.getSearchEditText().setText("");
                    }

                    return true;
                }
                return false;
            }
        });

        mSource.getSearchClearImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSource.getSearchEditText().setText("");
            }
        });

    }

    /**
     * 构建数据适配器
     */
    public void initAdapter() {
        mAdapter = new BrandsAdapter(getContext());
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_Center();

        // initDatas rebuilds the list from the cache on every call, so the cached brands are read
        // and flattened up to three times here; a null result leaves the adapter without data.
        if (null != initDatas() && initDatas().size() > 0) {
            mAdapter.setDatas(initDatas());
        }
        // Collator.PRIMARY compares base letters only, so case and accent differences are ignored
        // when sorting.
        mIndexableLayout.setCompareMode(Collator.PRIMARY);

        // The one-element list holding an empty string gives the header adapter a single
        // placeholder item; the recommended brands come in through setRecommBrandBean instead.
        List<Object> header = new ArrayList<>();
        header.add("");
        mBrandHeaderAdapter = new BrandSelectHeaderAdapter(mSource, mSelectTag, "", null, header);
        mBrandHeaderAdapter.setPresenter(mPresenter);
        mBrandHeaderAdapter.setRecommBrandBean(mRecommBrandBean);
        mIndexableLayout.addHeaderAdapter(mBrandHeaderAdapter);
    }

    public void onlisten() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CarBrandBean.DataBean.ResultListBean.GroupListBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CarBrandBean.DataBean.ResultListBean.GroupListBean entity) {
                // A negative originalPosition is skipped, so only entries from the data list reach
                // pageDiapatch.
                if (originalPosition >= 0) {
                    pageDiapatch(originalPosition);
                }
            }
        });
    }


    /**
     * Chooses the action for a tapped brand by mSelectTag, indexing mAdapter.getItems() with
     * originalPosition; any other tag value does nothing. Example: with tag "select_model", the
     * tapped entry's brandNo is sent on to CarSeriesActivity.
     */
    public void pageDiapatch(int originalPosition) {
        switch (mSelectTag) {
            case "select_brand":
                Intent intent = new Intent();
                // A fresh bean with only brandName and brandNo copied, so the logo, id and other
                // fields are not sent back.
                CarBrandBean.DataBean.ResultListBean.GroupListBean brandData = new CarBrandBean.DataBean.ResultListBean.GroupListBean();
                brandData.brandName = mAdapter.getItems().get(originalPosition).brandName;
                brandData.brandNo = mAdapter.getItems().get(originalPosition).brandNo;
                intent.putExtra("brandData", brandData);
                mSource.setResult(mSource.RESULT_OK, intent);
                finish();
                break;
            case "select_model":
                // Reuses the incoming intent, so its extras, including tag_select_brand, travel to
                // CarSeriesActivity together with brandNo.
                intent = getIntent();
                intent.setClass(mSource, CarSeriesActivity.class);
                intent.putExtra("brandNo", mAdapter.getItems().get(originalPosition).brandNo);
                // CarSeriesActivity sets RESULT_OK and finishes when its own 0x02 request to the
                // model page succeeds.
                startActivityForResult(intent, 0x02);
                break;
        }
    }

    /**
     * Flattens the cached "cars_brand" response by concatenating every group's entries in order,
     * leaving the regrouping by index to the indexed layout. It returns null rather than an empty
     * list when the cache entry or its resultList is missing or empty. Example: groups [A: Audi,
     * Acura] and [B: BMW] give [Audi, Acura, BMW].
     */
    private List<CarBrandBean.DataBean.ResultListBean.GroupListBean> initDatas() {
        List<CarBrandBean.DataBean.ResultListBean.GroupListBean> list = new ArrayList<>();
        CarBrandBean brandBean = (CarBrandBean) mCache.getAsObject("cars_brand");
        if (null == brandBean || null == brandBean.data || null == brandBean.data.resultList || brandBean.data.resultList.size() <= 0) {
            return null;
        }
        for (CarBrandBean.DataBean.ResultListBean rel : brandBean.data.resultList
                ) {
            for (CarBrandBean.DataBean.ResultListBean.GroupListBean gL : rel.groupList
                    ) {
                list.add(gL);
            }
        }
        return list;
    }
}
