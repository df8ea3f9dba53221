/*
 * Base fragment that builds its view as a root LinearLayout holding an inflated top action bar,
 * hidden at first, followed by the subclass's content layout. It forwards lifecycle,
 * activity-result and permission callbacks to registered BaseSection objects, and routes
 * action-bar clicks to overridable handlers. onCreateView builds the views and starts the title
 * triple-click stream. onViewCreated registers with RxBus and fills the section list, and
 * onDestroy disposes the stream and unregisters. The title, search and side-text setters share the
 * action-bar view and switch its visibility, so the last setter called decides whether the bar
 * shows.
 */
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
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    /**
     * Uses the runtime subclass's simple name, so each concrete fragment gets its own tag.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Sections receive every forwarded callback in the order they were added; duplicates are not
     * filtered, so adding one section twice delivers each callback to it twice.
     */
    private List<BaseSection> sections = new ArrayList<>();
    /**
     * Kept so the setters can show or hide the whole bar; it starts GONE when added.
     */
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
    /**
     * Subscription for the title triple-click stream, disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Called from onViewCreated only while the section list is empty; implementations are expected
     * to call addSection.
     */
    protected abstract void addSections();

    /**
     * Must return a positive layout id, otherwise onCreateView throws IllegalArgumentException.
     */
    @LayoutRes
    protected abstract int setContentLayout();

    /**
     * The section's default lifecycle is set up at the moment it is added, before any forwarded
     * callback reaches it.
     */
    public void addSection(BaseSection section) {
        sections.add(section);
        section.addDefaultLifecycle();
    }

    /**
     * 创建Fragment布局文件
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The bar is added before the content, so it comes first among the root's children.
        llRoot = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activity_root,null);
        addActionBar(setMyActionBar());

        // Zero or a negative id falls through to the exception.
        int contentId = setContentLayout();
        if (contentId > 0) {
            addContentView(LayoutInflater.from(getActivity()).inflate(contentId, null));
        }else{
            throw new IllegalArgumentException("Fragment找不到此布局ID");
        }
        return llRoot;
    }

    private void addActionBar(View actionBar) {
        if (llRoot != null && actionBar != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.actionBar = actionBar;
            llRoot.addView(this.actionBar, params);
            // Hidden until a setter with usable input makes it visible.
            this.actionBar.setVisibility(View.GONE);
        }
    }

    private void addContentView(View contentView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (llRoot != null && contentView != null) {
            this.contentView = contentView;
            llRoot.addView(this.contentView, params);
        }
    }

    /**
     * Subclasses may override to supply their own bar; unless super is called, the m* view fields
     * stay null, the null-checked show and hide methods do nothing, and no triple-click stream is
     * set up.
     */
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
        // Must run after mTVTopTitle has been looked up, since the click stream is built on that
        // view.
        registerConfigBaseUrl();
        BitmapUtil.setViewRadius(getContext(), mLLTopSearch, 18, Color.WHITE, Color.parseColor("#E5E5E5"), 1);

        // Only these three containers use this fragment as listener; title taps go to the
        // triple-click stream instead.
        mLLLeftText.setOnClickListener(this);
        mLLRightText.setOnClickListener(this);
        mLLTopSearch.setOnClickListener(this);
        return actionbar;
    }

    // 标题连续点击三次时发送跳转配置BaseUrl事件
    private void registerConfigBaseUrl() {
        // share() makes the buffer and its debounce boundary read one click stream instead of
        // subscribing to the view twice.
        Observable<Object> single = RxView.clicks(mTVTopTitle)
                .share();
        // Clicks gather in one buffer until 800 ms pass with no new click; the debounced click
        // then closes the buffer. Example: clicks at 0, 300 and 600 ms close a list of 3 at about
        // 1400 ms.
        disposable = single.buffer(single.debounce(800, TimeUnit.MILLISECONDS))
                .filter(new Predicate<List<Object>>() {
                    @Override
                    public boolean test(@NonNull List<Object> list) throws Exception {
                        // Only exactly three clicks pass, so two or four quick taps post nothing.
                        return list.size() == 3;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        RxBus.get().post(new JumpConfigBaseUrlEvent());
                    }
                });
    }

    /**
     * 显示左边布局
     */
    public void showLeftLayout() {
        if (mLLLeftText != null) {
            mLLLeftText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示右边text布局
     */
    public void showRightLayout() {
        if (mLLRightText != null) {
            mLLRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the side's space in the bar, whereas hideCenterLayout uses GONE and frees
     * it.
     */
    public void hideLeftLayout() {
        if (mLLLeftText != null) {
            mLLLeftText.setVisibility(View.INVISIBLE);
        }
    }

    public void hideCenterLayout() {
        if (mRLCenterTopTitle != null) {
            mRLCenterTopTitle.setVisibility(View.GONE);
        }
    }

    public void hideRightLayout() {
        if (mLLRightText != null) {
            mLLRightText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置左边text布局
     *
     * @param text            显示的文字
     * @param isCompoundStart   图片是否放在左边，只显示一张，左或右
     * @param isCompoundEnd   右
     * @param resId           图片资源ID
     * @param drawablePadding 内距
     */
    public void setLeftText(String text, boolean isCompoundStart, boolean isCompoundEnd, int resId, int drawablePadding) {
        // The container is shown when a flag is set even if no drawable can be loaded, and it is
        // never hidden here for empty input.
        if(!TextUtils.isEmpty(text)||isCompoundStart||isCompoundEnd){
            mLLLeftText.setVisibility(View.VISIBLE);
        }
        Drawable leftDrawable = null;
        // A resId of zero or less means no drawable, so neither compound branch runs.
        if (resId > 0) {
            leftDrawable = getResources().getDrawable(resId);
        }
        if(mTVLeftText != null) {
            mTVLeftText.setText(text);
            // If both flags are true the start position wins. The bar itself is made visible only
            // when a drawable is applied, so setLeftText("Back", false, false, 0, 0) sets the text
            // but leaves the bar's visibility as it was.
            if (isCompoundStart && leftDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVLeftText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                mTVLeftText.setCompoundDrawablePadding(drawablePadding);
            }else if (isCompoundEnd && leftDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
                mTVLeftText.setCompoundDrawablePadding(drawablePadding);
            }
        }else{
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title hides the whole bar, including any side texts already set; a real
     * title replaces the search box in the center.
     */
    public void setTitle(String title){
        if (mTVTopTitle != null&&!TextUtils.isEmpty(title)) {
            actionBar.setVisibility(View.VISIBLE);
            mTVTopTitle.setVisibility(View.VISIBLE);
            mTVTopTitle.setText(title);
            mLLTopSearch.setVisibility(View.GONE);
        }else{
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of setTitle: a non-empty hint shows the search box and hides the title, while an
     * empty hint hides the bar.
     */
    public void setSearchHint(String title){
        if (mLLTopSearch != null&&!TextUtils.isEmpty(title)) {
            actionBar.setVisibility(View.VISIBLE);
            mLLTopSearch.setVisibility(View.VISIBLE);
            mEtTopSearch.setHint(title);
            mTVTopTitle.setVisibility(View.GONE);
        }else{
            actionBar.setVisibility(View.GONE);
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
        // Same rules as setLeftText, applied to the right container and text view.
        if(!TextUtils.isEmpty(text)||isCompoundStart||isCompoundRight){
            mLLRightText.setVisibility(View.VISIBLE);
        }

        Drawable rightDrawable = null;
        if (resId > 0) {
            rightDrawable = getResources().getDrawable(resId);
        }
        if(mTVRightText != null) {
            mTVRightText.setText(text);
            // Start position again wins when both flags are set.
            if (isCompoundStart && rightDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVRightText.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
                mTVRightText.setCompoundDrawablePadding(drawablePadding);
            }else if (isCompoundRight && rightDrawable != null) {
                actionBar.setVisibility(View.VISIBLE);
                mTVRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                mTVRightText.setCompoundDrawablePadding(drawablePadding);
            }
        }else{
            actionBar.setVisibility(View.GONE);
        }
    }

    public TextView getRightText() {
        return mTVRightText;
    }

    /**
     * Default left action is back navigation through the host activity; override to change it.
     */
    public void onLeftLayoutClick() {
        getActivity().onBackPressed();
    }

    /**
     * Fired by clicks on the search box, not on the title.
     */
    public void onCenterLayoutClick() {
    }

    public void onRightLayoutClick() {
    }


    public LinearLayout getMyRootView() {
        return llRoot;
    }

    public View getMyActionBar(){
        return actionBar;
    }

    public View getMyContentView() {
        return contentView;
    }

    public LinearLayout getLeftLayout() {
        return mLLLeftText;
    }

    public TextView getLeftTextview() {
        return mTVLeftText;
    }

    public EditText getSearchEditText() {
        return mEtTopSearch;
    }

    public View getSearchLayout(){
        return mLLTopSearch;
    }

    public ImageView getSearchClearImageView() {
        return mIVSearchClear;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister at the end of onDestroy.
        RxBus.get().register(this);
        // Sections are collected here once, before the loop, so every section added in addSections
        // receives onViewCreated, and a recreated view reuses the same sections.
        if (sections.isEmpty()) {
            addSections();
        }
        for (BaseSection section : sections) {
            section.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each forwarding method calls super first, so sections see the fragment already in the
        // new state.
        for (BaseSection section : sections) {
            section.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseSection section : sections) {
            section.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BaseSection section : sections) {
            section.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseSection section : sections) {
            section.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Sections are destroyed before the click subscription is disposed and the bus
        // registration removed.
        super.onDestroy();
        for (BaseSection section : sections) {
            section.onDestroy();
        }
        // The isDisposed check skips a second dispose when the lifecycle binding has already ended
        // the stream.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RxBus.get().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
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
    public void onClick(View v) {
        // Ids come from the action-bar layout; any other view that uses this fragment as listener
        // is ignored.
        int id = v.getId();
        if (id == R.id.ll_left_text) {
            onLeftLayoutClick();
        }else if(id == R.id.ll_top_search){
            onCenterLayoutClick();
        }else if (id == R.id.ll_right_text) {
            onRightLayoutClick();
        }
    }
}
