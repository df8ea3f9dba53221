package com.garmelor.basecore.mvp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmelor.basecore.R;
import com.garmelor.basecore.event.JumpConfigBaseUrlEvent;
import com.garmelor.basecore.util.BitmapUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base activity with the same action bar as BaseFragment, stacked above the content layout in
 * one vertical root. It forwards its lifecycle, activity-result, permission and new-intent
 * callbacks to the registered sections. The back key is not forwarded: a host that wants a
 * section to handle it calls the section's onBackPressed itself.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    private List<BaseSection> sections = new ArrayList<>();
    private View actionBar;
    private View contentView;
    private LinearLayout llRoot;
    private LinearLayout mLLLeftText;
    private TextView mTVLeftText;
    private LinearLayout mLLRightText;
    private TextView mTVRightText;
    private RelativeLayout mRLCenterTopTitle;
    private TextView mTVTopTitle;
    private LinearLayout mLLTopSearch;
    private EditText mEtTopSearch;
    private ImageView mIVSearchClear;
    private Disposable disposable;

    protected abstract void addSections();

    @LayoutRes
    protected abstract int setContentLayout();

    public void addSection(BaseSection section) {
        sections.add(section);
        section.addDefaultLifecycle();
    }

    /**
     * Builds the root view, then collects the sections and lets each set up its views. The action
     * bar exists before addSections runs, so addSections may already set the title.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_root, null);
        addActionBar(setMyActionBar());

        int contentId = setContentLayout();
        // A layout id of zero or less is rejected, so every subclass must supply a content layout.
        if (contentId > 0) {
            addContentView(LayoutInflater.from(this).inflate(contentId, llRoot, false));
        } else {
            throw new IllegalArgumentException("Activity找不到此布局ID");
        }
        setContentView(llRoot);

        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        addSections();
        for (BaseSection section : sections) {
            section.onCreate(savedInstanceState);
        }
    }

    private void addActionBar(View actionBar) {
        if (llRoot != null && actionBar != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.actionBar = actionBar;
            llRoot.addView(this.actionBar, params);
            // The bar starts hidden, as in BaseFragment. setTitle, setSearchHint, or a drawable set
            // through setRightText makes it visible.
            this.actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks in the content first, so a screen's own view wins over an action-bar view that has the
     * same id (the search screen has its own iv_search_clear).
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = contentView != null ? contentView.findViewById(id) : null;
        return view != null ? (T) view : (T) super.findViewById(id);
    }

    private void addContentView(View contentView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (llRoot != null && contentView != null) {
            this.contentView = contentView;
            llRoot.addView(this.contentView, params);
        }
    }

    protected View setMyActionBar() {
        //模拟标题栏
        View actionbar = getLayoutInflater().inflate(R.layout.layout_top_actionbar, null);
        mLLLeftText = actionbar.findViewById(R.id.ll_left_text);
        mTVLeftText = actionbar.findViewById(R.id.tv_left_text);
        mLLRightText = actionbar.findViewById(R.id.ll_right_text);
        mTVRightText = actionbar.findViewById(R.id.tv_right_text);
        mRLCenterTopTitle = actionbar.findViewById(R.id.rl_center_top_title);
        mTVTopTitle = actionbar.findViewById(R.id.tv_top_title);
        mLLTopSearch = actionbar.findViewById(R.id.ll_top_search);
        mEtTopSearch = actionbar.findViewById(R.id.et_top_search_input);
        mIVSearchClear = actionbar.findViewById(R.id.iv_search_clear);
        // Must run after mTVTopTitle has been looked up, because the click stream is built on that
        // view.
        registerConfigBaseUrl();
        BitmapUtil.setViewRadius(this, mLLTopSearch, 18, Color.WHITE, Color.parseColor("#E5E5E5"), 1);

        mLLLeftText.setOnClickListener(this);
        mLLRightText.setOnClickListener(this);
        return actionbar;
    }

    // 标题连续点击三次时发送跳转配置BaseUrl事件
    private void registerConfigBaseUrl() {
        // Same stream as in BaseFragment: clicks less than 800 ms apart form one burst, and a burst
        // of exactly three posts the event.
        Observable<Object> single = RxView.clicks(mTVTopTitle)
                .share();
        disposable = single.buffer(single.debounce(800, TimeUnit.MILLISECONDS))
                .filter(new Predicate<List<Object>>() {
                    @Override
                    public boolean test(@NonNull List<Object> list) throws Exception {
                        return list.size() == 3;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Object>>bindToLifecycle())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        RxBus.get().post(new JumpConfigBaseUrlEvent());
                    }
                });
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole action bar. Title and search box are shown one at
        // a time.
        if (mTVTopTitle != null && !TextUtils.isEmpty(title)) {
            actionBar.setVisibility(View.VISIBLE);
            mTVTopTitle.setVisibility(View.VISIBLE);
            mTVTopTitle.setText(title);
            mLLTopSearch.setVisibility(View.GONE);
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * A hint replaces the title with the search box. An empty hint closes the search box and
     * brings the title back, so screens that check getSearchContainer's visibility see the
     * search as closed.
     */
    public void setSearchHint(String hint) {
        if (mLLTopSearch == null) {
            return;
        }
        if (!TextUtils.isEmpty(hint)) {
            actionBar.setVisibility(View.VISIBLE);
            mLLTopSearch.setVisibility(View.VISIBLE);
            mEtTopSearch.setHint(hint);
            mTVTopTitle.setVisibility(View.GONE);
        } else {
            mLLTopSearch.setVisibility(View.GONE);
            mTVTopTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右边text布局
     *
     * @param text            显示的文字
     * @param isCompoundStart   图片是否放在左边，只显示一张，左或右
     * @param isCompoundRight   右
     * @param resId           图片资源ID
     * @param drawablePadding 内距
     */
    public void setRightText(String text, boolean isCompoundStart, boolean isCompoundRight, int resId, int drawablePadding) {
        // Text alone only shows the right item. The action bar itself becomes visible only when a
        // drawable is applied below.
        if (!TextUtils.isEmpty(text) || isCompoundStart || isCompoundRight) {
            mLLRightText.setVisibility(View.VISIBLE);
        }

        Drawable rightDrawable = null;
        // A resId of zero or less means no drawable, so the text keeps any drawable it already
        // had.
        if (resId > 0) {
            rightDrawable = getResources().getDrawable(resId);
        }
        if (mTVRightText != null) {
            mTVRightText.setText(text);
            // When both flags are set, the start position wins.
            if (isCompoundStart && rightDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVRightText.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
                mTVRightText.setCompoundDrawablePadding(drawablePadding);
            } else if (isCompoundRight && rightDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                mTVRightText.setCompoundDrawablePadding(drawablePadding);
            }
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    public TextView getRightText() {
        return mTVRightText;
    }

    /**
     * Default left action goes back. Override to change it.
     */
    public void onLeftLayoutClick() {
        onBackPressed();
    }

    public void onRightLayoutClick() {
    }

    public View getMyActionBar() {
        return actionBar;
    }

    public EditText getSearchEditText() {
        return mEtTopSearch;
    }

    public View getSearchContainer() {
        return mLLTopSearch;
    }

    public ImageView getSearchClearImageView() {
        return mIVSearchClear;
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BaseSection section : sections) {
            section.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseSection section : sections) {
            section.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseSection section : sections) {
            section.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseSection section : sections) {
            section.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseSection section : sections) {
            section.onDestroy();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RxBus.get().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseSection section : sections) {
            section.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (BaseSection section : sections) {
            section.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BaseSection section : sections) {
            section.onNewIntent(intent);
        }
    }

    /**
     * Only the left and right layouts are registered here; title clicks go to the triple-click
     * stream instead.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left_text) {
            onLeftLayoutClick();
        } else if (id == R.id.ll_right_text) {
            onRightLayoutClick();
        }
    }
}
