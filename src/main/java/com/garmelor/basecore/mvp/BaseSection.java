package com.garmelor.basecore.mvp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * One part of a screen. The host is a BaseActivity or a BaseFragment, which forwards its
 * lifecycle here. initViews and initEvents run once the host's view exists: from onCreate for an
 * activity host and from onViewCreated for a fragment host.
 */
public abstract class BaseSection<P extends IController.IPresenter> extends ViewFinder implements IController.IView {

    public String TAG = getClass().getSimpleName();

    protected P mPresenter;

    private Activity mActivity;
    private Fragment mFragment;
    private View mRootView;
    private ProgressDialog mLoadingDialog;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseSection(Object host) {
        if (host instanceof Fragment) {
            mFragment = (Fragment) host;
        } else {
            mActivity = (Activity) host;
        }
        // Runs before the subclass constructor body, so onCreatePresenter must not read fields the
        // subclass sets there.
        mPresenter = onCreatePresenter();
    }

    public abstract P onCreatePresenter();

    protected abstract void initViews();

    protected abstract void initEvents();

    /**
     * Called by the host's addSection. The section receives RxBus events until onDestroy.
     */
    public void addDefaultLifecycle() {
        RxBus.get().register(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        initViews();
        initEvents();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRootView = view;
        initViews();
        initEvents();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        hideLoading();
        mCompositeDisposable.clear();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        RxBus.get().unregister(this);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Hook for hosts that hand their back key to a section. It does nothing here, because such
     * hosts call it from their own onBackPressed and subclasses call super first.
     */
    public void onBackPressed() {
    }

    @Override
    protected View findViewInHost(@IdRes int id) {
        if (mFragment != null) {
            View root = mRootView != null ? mRootView : mFragment.getView();
            return root.findViewById(id);
        }
        return mActivity.findViewById(id);
    }

    /**
     * The hosting activity, also for a fragment host.
     */
    public Context getContext() {
        return getActivity();
    }

    public Resources getResource() {
        return getActivity().getResources();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    /**
     * The fragment's arguments, or the intent extras for an activity host.
     */
    public Bundle getArguments() {
        if (mFragment != null) {
            return mFragment.getArguments();
        }
        return mActivity.getIntent().getExtras();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Intent intent) {
        if (mFragment != null) {
            mFragment.startActivity(intent);
        } else {
            mActivity.startActivity(intent);
        }
    }

    /**
     * A fragment host starts it itself, so the result comes back through the fragment.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    public void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    public void finish() {
        getActivity().finish();
    }

    public void showLoading() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Disposed when the section is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }
}
