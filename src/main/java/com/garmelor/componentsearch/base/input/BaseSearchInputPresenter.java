/*
 * Sends one search request per key. It puts the key in a form field map, gets the request
 * Observable from the subclass, and passes the outcome back to the view. The success callback
 * passes along the key, which lets the view drop replies for text that has since changed.
 */
package com.garmelor.componentsearch.base.input;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSearchInputPresenter<B extends BaseBean> extends BasePresenter<BaseSearchInputView<B>> {

    public BaseSearchInputPresenter(BaseSearchInputView<B> mView) {
        super(mView);
    }

    public void searchByKey(final String key) {
        Map<String,String> map = new HashMap<>();
        // "key" is the only form field sent. Subclasses choose the endpoint through
        // getApiObservable.
        map.put("key", key);

        addDisposable(
                getApiObservable(map),
                new ICallBack<B>() {
                    @Override
                    public void onSuccess(B res) {
                        // Replies that arrive after the view is detached are discarded.
                        if (isViewAttach()) {
                            mView.onSearchSucc(key, res);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        if (isViewAttach()) {
                            mView.onSearchFail(errMsg);
                        }
                    }
                }
        );
    }

    /**
     * Subclasses return the endpoint call for their result type, for example one method of the
     * Search interface.
     */
    public abstract Observable<B> getApiObservable(Map<String,String> map);

}
