/*
 * Shows the messages behind one SMS history row. The tapped MsgHistoryEntity and the memberNo come
 * from the intent. The swipe-refresh list is bound through the presenter, and putExtras adds the
 * sender mobile and member number to each list query.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.MsgHistoryEntity;

import java.util.Map;

public class MsgHistoryDetailSection extends BaseSection<MsgHistoryDetailPresenter> implements BaseListView {

    private MsgHistoryEntity msgHistoryEntity;
    private MsgHistoryDetailAdapter mAdapter;
    private String memberNo;

    public MsgHistoryDetailSection(Object object) {
        super(object);
    }

    @Override
    public MsgHistoryDetailPresenter onCreatePresenter() {
        return new MsgHistoryDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        // Put into the intent by MsgHistorySection when a row is tapped. It is null if the extra
        // is absent, and putExtras checks for that.
        msgHistoryEntity = (MsgHistoryEntity) getIntent().getSerializableExtra("msg_history");
        memberNo=getIntent().getStringExtra("memberNo");
        SwipeRefreshLayout swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The cast depends on MsgHistoryDetailPresenter.createAdapter returning a
        // MsgHistoryDetailAdapter.
        mAdapter = (MsgHistoryDetailAdapter) mPresenter.bind(swipeRefreshLayout, recyclerView).init(0, getResource().getColor(R.color.color_EEEEEE));
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Called to add filter values to the list query. A missing entity or an empty memberNo simply
     * leaves that key out.
     */
    @Override
    public void putExtras(Map<String, String> params) {
        if (msgHistoryEntity != null) {
            params.put("smsSenderMobile", msgHistoryEntity.smsSenderMobile);
        }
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
