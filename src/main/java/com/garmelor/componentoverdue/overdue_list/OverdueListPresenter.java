/*
 * Fetches pages of overdue records and builds the list's adapter. getPageDatas sends pageSize and
 * currentPage to the Overdue API and passes the result back to the view, together with the
 * caller's type, so the view can tell a refresh from a load-more. initRecyclerView sets up the
 * RecyclerView and adapter, and routes bottom-tab taps either to the debt component through goDebt
 * or to a confirmation dialog.
 */
package com.garmelor.componentoverdue.overdue_list;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.componentoverdue.R;
import com.garmelor.componentoverdue.api.Overdue;
import com.garmelor.model.overdue.OverdueEntity;

import java.util.HashMap;
import java.util.List;

public class OverdueListPresenter extends BasePresenter<OverdueListView> {
    public OverdueListPresenter(OverdueListView view) {
        super(view);
    }

    //http请求服务
    public void getPageDatas(final int currentPage, int pageSize, final int type) {
        HashMap<String, String> map = new HashMap<>();
        // Both paging values are sent as strings in the request map.
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");

        // addDisposable registers the request with the base presenter. type is not used here and
        // is only echoed back in the callbacks.
        addDisposable(RetrofitUtil.create(Overdue.class).overdueList(map), new ICallBack<OverdueEntity>() {
            @Override
            public void onSuccess(OverdueEntity data) {
                // If the view has detached by the time the response arrives, the result is dropped
                // instead of being delivered to a screen that has gone.
                if (isViewAttach()) {
                    mView.getPageDataSucc(data, type);
                }
            }

            @Override
            public void onFail(String message) {
                // A failure is delivered with the same type, so the section can undo a load-more
                // or stop the refresh spinner.
                if (isViewAttach()) {
                    mView.getPageDataFail(message, type);
                }
            }
        });
    }

    //数据绑定适配器
    public OverdueListAdapter initRecyclerView(RecyclerView recyclerView, List<OverdueEntity.Data> datas) {
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        final OverdueListAdapter adapter = new OverdueListAdapter(R.layout.item_overdue, datas);
        //此处添加item的点击事件要设置在上下文绑定事件前否则点击也不会起效
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is the list the section passed in.
                OverdueEntity.Data entity = (OverdueEntity.Data) adapter.getData().get(position);
                // The left tab acts only when record is non-empty and greater than zero. For
                // example, "3" opens "AOverdue", while "0" or "" does nothing.
                if (view.getId() == R.id.tv_bottom_tab_left
                        && !TextUtils.isEmpty(entity.record)
                        && Integer.valueOf(entity.record)>0) {
                    goDebt("AOverdue");
                }
                if (view.getId() == R.id.tv_bottom_tab_right) {
                    // When a collection is already in progress, the user is asked whether to view
                    // it instead of being sent to apply again.
                    if (entity.isDebting) {
                        showDialog();
                    } else {
                        goDebt("AOverdueApplyDebt");
                    }
                }
            }
        });
        //必须放在点击事件下面注册,否则不起作用
        adapter.bindToRecyclerView(recyclerView);
        //添加加载动画
        adapter.openLoadAnimation();
        //开启上拉加载
        adapter.setEnableLoadMore(true);

        //自定义Empty Layout
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        //如果视图加载的数据没有占满视图,则禁用上拉加载
        adapter.disableLoadMoreIfNotFullPage();
        // With the value 2, load-more is requested when two items remain before the end of the
        // list.
        adapter.setPreLoadNumber(2);
        return adapter;
    }

    /**
     * The positive button opens the debt detail action. The negative button has a null listener,
     * so it only closes the dialog.
     */
    private void showDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("该客户正有一笔催收")
                .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goDebt("AOverdueDebtDetail");
                    }
                }).setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Calls the "ComponentDebt" component with the given action. The actions used here are
     * AOverdue, AOverdueApplyDebt and AOverdueDebtDetail.
     */
    private void goDebt(String actionName) {
        //跳转催收服务
        CC.obtainBuilder("ComponentDebt")
                .setContext(getContext())
                .setActionName(actionName)
                .build()
                .call();
    }


}
