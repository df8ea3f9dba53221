/*
 * News detail page built on BaseWebActivity: it keeps the base layout and hands the "URL" extra to
 * NewsDetailSection.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import com.garmelor.employee.home.scb_three.home.section.NewsDetailSection;
import com.garmelor.model.webview.BaseWebActivity;

/**
 * TODO:新闻详情
 */
public class NewsDetailActivity extends BaseWebActivity {

    @Override
    protected int setContentLayout() {
        return super.setContentLayout();
    }

    @Override
    protected void addSections() {
        setTitle("详情");
        // A missing extra gives null, which is passed to the section as is.
        String Url = getIntent().getStringExtra("URL");
        NewsDetailSection section = new NewsDetailSection(this,Url);
        addSection(section);
    }
}
