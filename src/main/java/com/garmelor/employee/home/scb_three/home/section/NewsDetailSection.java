/*
 * Web-backed detail page that passes a URL to BaseWebSection and also keeps its own copy in mUrl
 * for subclasses to read. Its lifecycle overrides only delegate to the superclass, and the
 * presenter is a NewsDetailPresenter tied to this section.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garmelor.employee.home.scb_three.home.presenter.NewsDetailPresenter;
import com.garmelor.model.webview.BaseWebSection;

public class NewsDetailSection extends BaseWebSection<NewsDetailPresenter> {
    protected String mUrl;

    public NewsDetailSection(Object object){
        // The owner-only constructor falls back to an empty URL.
        this(object,"");
    }
    public NewsDetailSection(Object owner, String url) {
        super(owner, url);
        mUrl = url;
    }

    @Override
    public NewsDetailPresenter onCreatePresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
