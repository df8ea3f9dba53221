/*
 * Provides a search box that turns typing into search requests and passes the results to the
 * history and result sections. Each text change toggles the clear icon. After a 400 ms pause,
 * non-blank text is sent to the presenter's searchByKey with a loading indicator shown. The
 * presenter answers through onSearchSucc or onSearchFail. A successful reply for the current text
 * saves the key to history, hides the history and shows the result, while a failure shows a toast.
 * The clear icon empties the box, hides the result and brings the history back.
 */
package com.garmelor.componentsearch.base.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.componentsearch.R;
import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

public abstract class BaseBaseSearchInputSection<B extends BaseBean, P extends BaseSearchInputPresenter<B>>
        extends BaseSection<P> implements BaseSearchInputView<B> {

    private EditText etInput;
    private ImageView ivClear;

    /**
     * These callbacks are set by the constructor. registSearchListener and registClearListener can
     * replace them.
     */
    private Action2<String, B> succAction;
    private Action1<String> failAction;
    private Action0 clearAction;



    public BaseBaseSearchInputSection(Object host,
                                      final BaseSearchHistorySection historySection,
                                      final BaseSearchResultSection resultSection) {
        super(host);

        // On success the key is saved first, then the history panel is hidden and the result
        // section shows the response.
        registSearchListener(new Action2<String, B>() {
            @Override
            public void call(String s, B b) {
                historySection.save(s);
                historySection.hide();
                resultSection.show(b);
            }
        }, new Action1<String>() {
            @Override
            public void call(String s) {
                Toasty.info(BaseApp.getContext(), s);
            }
        });

        // Clearing reverses a search. The result is hidden and the history panel is shown again if
        // anything is stored.
        registClearListener(new Action0() {
            @Override
            public void call() {
                resultSection.hide();
                historySection.show();
            }
        });
    }

    public void registSearchListener(Action2<String, B> succAction, Action1<String> failAction) {
        this.succAction = succAction;
        this.failAction = failAction;
    }

    public void registClearListener(Action0 clearAction) {
        this.clearAction = clearAction;
    }

    @Override
    protected void initViews() {
        etInput = findView(R.id.et_search_input);
        ivClear = findView(R.id.iv_search_clear);
    }

    @Override
    protected void initEvents() {
        addDisposable(RxTextView.textChanges(etInput)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // This filter runs on every change, before the debounce, and always
                        // passes. Its only job is to show the clear icon for non-empty text, using
                        // INVISIBLE so the icon still keeps its space.
                        ivClear.setVisibility(charSequence.toString().length()>0?View.VISIBLE:View.INVISIBLE);
                        return true;
                    }
                })
                .debounce(400, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Only the text left after a 400 ms pause reaches this filter.
                        // Whitespace-only text such as "  " is dropped here, but text that passes
                        // is searched untrimmed.
                        String key = charSequence.toString();
                        return key.trim().length() > 0;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {

                        // The indicator is hidden again in both onSearchSucc and onSearchFail.
                        showLoading();
                        mPresenter.searchByKey(charSequence.toString());
                    }
                }));

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput != null) {
                    // Setting empty text also passes through the text-change stream, where the
                    // blank filter stops it from triggering a search.
                    etInput.setText("");
                }
                if (null != clearAction) {
                    clearAction.call();
                }
            }
        });
    }

    /**
     * This method does not call the presenter directly. Setting the text makes the debounced
     * stream run the search. The cursor is placed at the end, for example at 3 for "abc".
     */
    public void search(String key) {
        etInput.setText(key);
        etInput.setSelection(key.length());
    }

    @Override
    public void onSearchSucc(String key, B res) {
        // The indicator is hidden before the staleness check, so even a dropped reply clears it.
        // For example, if the user typed "ab" then "abc", the reply for "ab" arrives and is
        // ignored.
        hideLoading();
        // A response for a key that no longer matches the input is out of date and is dropped.
        if (etInput != null && !TextUtils.equals(key, etInput.getText().toString())) {
            return;
        }
        if (null != succAction) {
            succAction.call(key, res);
        }
    }

    @Override
    public void onSearchFail(String err) {
        // Failures are not compared against the current text. Any error is shown.
        hideLoading();
        if (null != failAction) {
            failAction.call(err);
        }
    }

    public void setSearchHint(String hint) {
        // A null or empty hint leaves the current hint in place. etInput must already be bound by
        // initViews.
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
    }

}
