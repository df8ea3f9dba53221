package com.garmelor.model.webview;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.model.R;

/**
 * Screen of one web page. Subclasses add a BaseWebSection with the URL to show.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * A WebView with a bottom bar (ll_bottom, hidden until a section shows it).
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_base_web;
    }
}
