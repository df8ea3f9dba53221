/*
 * The presenter keeps its view and collects subscriptions in a CompositeDisposable. It routes
 * requests to the io scheduler and delivers answers on the main thread. The owning section calls
 * detach, which cancels every subscription and drops mView. uploadFiles builds multipart parts and
 * sends them through a FileApi made by RetrofitUtil. The picker helpers and click also go through
 * getContext and addDisposable.
 */
package com.garmelor.basecore.mvp;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmelor.basecore.grobal.Config;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter. Requests added here run on the io scheduler, answer on the main thread and are
 * cancelled when the owning section is destroyed (detach).
 */
public class BasePresenter<V extends IController.IView> implements IController.IPresenter {

    /**
     * detach sets this to null, so code that runs after detach checks isViewAttach first.
     */
    protected V mView;

    /**
     * This keeps the view even after detach, so getContext still finds the section.
     */
    private final IController.IView mOwner;
    /**
     * detach uses clear and not dispose, so later adds still subscribe and are tracked.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    interface FileApi {
        @Multipart
        @POST("/openapi/common/file/upload")
        Observable<FileBean> upload(@Part List<MultipartBody.Part> files);
    }

    public BasePresenter(V view) {
        mView = view;
        mOwner = view;
    }

    /**
     * The activity of the section this presenter belongs to.
     */
    public Context getContext() {
        // The picker helpers pass this as their context, so they need a view that is a
        // BaseSection.
        return mOwner instanceof BaseSection ? ((BaseSection) mOwner).getContext() : null;
    }

    public boolean isViewAttach() {
        return mView != null;
    }

    /**
     * subscribeWith returns callBack itself, which is a DisposableObserver. Adding it means detach
     * cancels the request, and callBack never runs after that.
     */
    public <T> void addDisposable(Observable<T> observable, ICallBack<T> callBack) {
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callBack));
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detach() {
        // Every tracked subscription is disposed, including click listeners and requests still
        // running.
        mCompositeDisposable.clear();
        mView = null;
    }

    /**
     * Uploads the files in one multipart request, each in a part named "files". The answer
     * holds one URL per file.
     */
    public void uploadFiles(List<File> files, ICallBack<FileBean> callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // The type is guessed from the file extension, for example "photo.jpg" gives
            // "image/jpeg". An unknown extension gives null, which falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(mediaType, file)));
        }
        // RetrofitUtil.create reads the current base URL on each upload.
        addDisposable(RetrofitUtil.create(FileApi.class).upload(parts), callBack);
    }

    public <T> void showOptionPicker(List<T> list, OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(getContext(), listener).build();
        picker.setPicker(list);
        picker.show();
    }

    public <T> void showOptionPicker(List<T> list, List<List<T>> list2, OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(getContext(), listener).build();
        // Each list2.get(i) holds the second-level choices for list.get(i).
        picker.setPicker(list, list2);
        picker.show();
    }

    public <T> void showOptionPicker(List<T> list, List<List<T>> list2, List<List<List<T>>> list3, OnOptionsSelectListener listener) {
        OptionsPickerView<T> picker = new OptionsPickerBuilder(getContext(), listener).build();
        // list3.get(i).get(j) holds the third-level choices under list2.get(i).get(j).
        picker.setPicker(list, list2, list3);
        picker.show();
    }

    /**
     * Clicks on the view reach the consumer at most once per Config.Debounce period, so a double
     * tap acts once.
     */
    public void click(View view, Consumer<Object> consumer) {
        // throttleFirst passes the first click and drops the others for 500 ms. For example,
        // clicks at 0, 200 and 600 ms reach the consumer at 0 and 600.
        addDisposable(RxView.clicks(view)
                .throttleFirst(Config.Debounce.During, Config.Debounce.Unit)
                .subscribe(consumer));
    }
}
