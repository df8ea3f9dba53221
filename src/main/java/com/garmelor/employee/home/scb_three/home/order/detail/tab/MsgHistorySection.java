/*
 * Lists SMS history for a member in a swipe-refresh list driven by MsgHistoryPresenter. memberNo
 * from the arguments filters every query through putExtras. Tapping a row opens
 * MsgHistoryDetailActivity with that row's entity and the same memberNo.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;

import java.io.Serializable;
import java.util.Map;

public class MsgHistorySection extends BaseSection<MsgHistoryPresenter> implements BaseListView {

    private MsgHistoryAdapter mAdapter;
    private String memberNo;

    public MsgHistorySection(Object object) {
        super(object);
    }

    @Override
    public MsgHistoryPresenter onCreatePresenter() {
        return new MsgHistoryPresenter(this);
    }

    @Override
    protected void initViews() {
        // Kept as a field because both putExtras and the row-click handler read it.
        memberNo = getArguments().getString("memberNo");
        SwipeRefreshLayout swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The cast depends on MsgHistoryPresenter.createAdapter returning a MsgHistoryAdapter.
        mAdapter = (MsgHistoryAdapter) mPresenter.bind(swipeRefreshLayout, recyclerView).init(1, getResource().getColor(R.color.color_EEEEEE));
    }

    @Override
    protected void initEvents() {
        // This needs mAdapter, which is assigned in initViews, so it must run after initViews.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), MsgHistoryDetailActivity.class);
                // The row is passed as a Serializable, and MsgHistoryDetailSection reads it back
                // with getSerializableExtra under the same "msg_history" key.
                intent.putExtra("msg_history", (Serializable) mAdapter.getItem(position));
                if (!TextUtils.isEmpty(memberNo)) {
                    intent.putExtra("memberNo", memberNo);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> params) {
        // An empty memberNo is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(memberNo)){
            params.put("memberNo",memberNo);
        }
    }

    @Override
    public void getPageDataFail(String msg, int state) {

    }

    @Override
    public void getPageDataSucc(BaseListBean bean, int state) {

    }
}
