/*
 * Screen for the overdue list. It sets the title and a top-right search icon, and fills itself
 * with one OverdueListSection over a swipe-refresh layout. Tapping the icon calls the search
 * component.
 */
package com.garmelor.componentoverdue.overdue_list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.billy.cc.core.component.CC;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.componentoverdue.R;

/**
 * 逾期管理列表页
 */

public class OverdueListActivity extends BaseActivity  {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second and third arguments of setRightText hide the text input but keep the right
        // area clickable, so it acts as a search button.
        setTitle("逾期管理");
        //右上角搜索框隐藏输入框可点击
        setRightText("", false,true, R.mipmap.ic_search_white,0);
    }

    @Override
    protected void addSections() {
        // All list loading, paging and row clicks are handled by this section.
        addSection(new OverdueListSection(this));
    }

    @Override
    protected int setContentLayout() {
        // This layout has to provide the swipe_refresh_layout and recyclerView ids that the
        // section looks up.
        return R.layout.layout_swipe_refresh;
    }



    /**
     * Calls the "ComponentSearch" component with action "AOverdue", passing the application
     * context rather than this activity.
     */
    @Override
    public void onRightLayoutClick() {
        //点击搜索进入搜索页
        CC.obtainBuilder("ComponentSearch")
                .setContext(BaseApp.getContext())
                .setActionName("AOverdue")
                .build()
                .call();
    }
}
