/*
 * Shows the news list through a single NewsListSection. The title comes from a string resource and
 * is set once the base onCreate has run.
 */
package com.garmelor.employee.home.scb_three.home.ui;

import android.os.Bundle;

import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.section.NewsListSection;

/**
 * TODO:新闻列表
 */
public class NewsListActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, unlike the screens that set their title inside addSections.
        setTitle(getString(R.string.songche_headline));
    }

    @Override
    protected void addSections() {
        NewsListSection section = new NewsListSection(this);
        addSection(section);
    }


}
