package com.garmelor.basecore.http;

import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.event.SessionOverdueEvent;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request. Code "0000" goes to onSuccess; "4001" (session over) posts
 * SessionOverdueEvent and then goes to onFail like every other code; a network error gives
 * onFail with a short message.
 */
public abstract class ICallBack<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(String errorMsg);

    @Override
    public void onNext(T t) {
        if (!(t instanceof BaseBean)) {
            onSuccess(t);
            return;
        }
        BaseBean bean = (BaseBean) t;
        if ("0000".equals(bean.code)) {
            onSuccess(t);
        } else {
            if ("4001".equals(bean.code)) {
                RxBus.get().post(new SessionOverdueEvent());
            }
            onFail(bean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
