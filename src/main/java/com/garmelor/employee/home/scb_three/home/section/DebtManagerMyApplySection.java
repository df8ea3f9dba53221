/*
 * Shows the user's own applications under three tabs, and a row's download button copies that
 * row's proxy URL. The presenter builds the tab bar, binds the refresh layout and list, and
 * returns the adapter. The tab listener then keeps tabType, the adapter and the presenter in step.
 * putExtras hands the current tabType to its caller as approvalStatus, so tabType must match the
 * selected tab before a page is requested.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.Utils;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerMyApplyAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtManagerMyApplyPresenter;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.entity.MyDebtApplyBean;

import java.util.Map;

/**
 * 功能描述:
 * 首页-债常管理-我的申请section
 */

public class DebtManagerMyApplySection extends BaseSection<DebtManagerMyApplyPresenter> implements BaseListView {

    private CommonTabLayout mTabLayout;
    private DebtManagerMyApplyAdapter mAdapter;

    /**
     * Approval status sent with requests. It starts at 2, the value that tab position 0 maps to,
     * so the first tab and the first request agree.
     */
    private int tabType = 2;

    public DebtManagerMyApplySection(Object object) {
        super(object);
    }

    @Override
    public DebtManagerMyApplyPresenter onCreatePresenter() {
        return new DebtManagerMyApplyPresenter(this);
    }

    @Override
    protected void initViews() {
        mTabLayout = findView(R.id.tab_layout);
        SwipeRefreshLayout refreshLayout = findView(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findView(R.id.recyclerView);

        mPresenter.initTab(mTabLayout);

        // The value returned by the presenter's init is cast to DebtManagerMyApplyAdapter, so the
        // presenter must create that adapter type or the cast throws.
        mAdapter = (DebtManagerMyApplyAdapter) mPresenter
                .bind(refreshLayout, recyclerView)
                .init(1, getResource().getColor(R.color.color_EEEEEE));
    }

    @Override
    protected void initEvents() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 maps to 2, position 1 to 1 and position 2 to 3. Any other position
                // keeps the previous tabType.
                if (position == 0) {
                    tabType = 2;
                }
                if (position == 1) {
                    tabType = 1;
                }
                if (position == 2) {
                    tabType = 3;
                }
                // The adapter learns the new type before page one reloads. The reload happens on
                // every selection, even when the tab value does not change.
                mAdapter.onTabSelect(tabType);

                mPresenter.loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_download) {
                    MyDebtApplyBean entity = (MyDebtApplyBean) adapter.getItem(position);
                    // A null item or an empty proxyUrl shows a toast instead of copying.
                    if (entity != null && !TextUtils.isEmpty(entity.proxyUrl)){//复制
                        Utils.copyText(entity.proxyUrl,getContext());
                    }else {
                        Toasty.info(getContext(),"下载链接获取失败");
                    }
                }
            }
        });
    }

    @Override
    public void getPageDataSucc(BaseListBean baseListBean, int loadType) {
    }

    @Override
    public void getPageDataFail(String error, int loadType) {
    }

    @Override
    public void putExtras(Map<String, String> map) {
        // Sent as a string, for example tabType 3 becomes "3".
        map.put("approvalStatus", "" + tabType);
    }
}
