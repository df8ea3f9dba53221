/*
 * View side of the comment list. It takes loanNo from the fragment arguments, binds the
 * swipe-refresh layout and the recycler view to the presenter, and adds loanNo to each list query.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.employee.R;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;

import java.util.Map;

public class CommentInfoSection extends BaseSection<CommentInfoPresenter> implements BaseListView {

    private String loanNo;

    public CommentInfoSection(Object targetView) {
        super(targetView);
    }

    @Override
    public CommentInfoPresenter onCreatePresenter() {
        return new CommentInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        // Kept in a field because putExtras reads it later, when the query parameters are
        // assembled.
        loanNo = getArguments().getString("loanNo");
        SwipeRefreshLayout srl = findView(R.id.swipe_refresh_layout);
        RecyclerView rv = findView(R.id.recyclerView);
        mPresenter.bind(srl, rv).init(8, getResource().getColor(R.color.white));
    }

    @Override
    public void getPageDataSucc(BaseListBean bean, int loadType) {}

    @Override
    public void getPageDataFail(String msg, int loadType) {}

    @Override
    public void putExtras(Map<String, String> extras) {
        // A null or empty loanNo adds no key, so the query is sent without it.
        if (!TextUtils.isEmpty(loanNo)) {
            extras.put("loanNo", loanNo);
        }
    }

    @Override
    protected void initEvents() {

    }

}
