/*
 * Shows the two lines passed in the extras "txtCn" and "txtEn", then opens MainActivity after 1.5
 * seconds. No presenter is used, which is why onCreatePresenter returns null.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.widget.TextView;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.ui.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChangeSuccessSection extends BaseSection<BasePresenter> implements IController.IView {

    public ChangeSuccessSection(Object target) {
        super(target);
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findView(R.id.txt_hint_cn)).setText(getIntent().getStringExtra("txtCn"));
        ((TextView) findView(R.id.txt_hint_en)).setText(getIntent().getStringExtra("txtEn"));
    }

    @Override
    protected void initEvents() {
        // The timer emits once after 1500 ms on a new thread. observeOn switches back to the main
        // thread before startActivity, which touches the UI.
        Disposable disposable = Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startActivity(MainActivity.class);
                    }
                });
        // The subscription is handed to addDisposable so that the base section holds it together
        // with its other subscriptions.
        addDisposable(disposable);
    }
}
