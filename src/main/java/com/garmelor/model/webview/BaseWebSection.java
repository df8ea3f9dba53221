package com.garmelor.model.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.model.R;

/**
 * Loads one URL into the WebView of the layout, with JavaScript on; links open in the same view.
 */
public class BaseWebSection<P extends BasePresenter> extends BaseSection<P> implements IController.IView {

    private String mWebUrl;
    protected WebView mWebView;

    public BaseWebSection(Object host, String url) {
        super(host);
        mWebUrl = url;
    }

    /**
     * A section that needs no presenter of its own gets a plain one.
     */
    @SuppressWarnings("unchecked")
    @Override
    public P onCreatePresenter() {
        return (P) new BasePresenter<IController.IView>(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        mWebView = findView(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(mWebUrl)) {
            mWebView.loadUrl(mWebUrl);
        }
    }

    @Override
    protected void initEvents() {
    }
}
