/*
 * Lists orders that are waiting to be taken and lets the user accept one. The presenter binds the
 * swipe-refresh layout and recycler view and returns the list adapter. Tapping a row's tv_next
 * child sends that row's dispatchNo to the presenter's receiveOrder. On success the row is removed
 * and a dialog offers to open DebtManagerMyTaskActivity; on failure the message is shown as an
 * error toast. initViews must run before initEvents, because initEvents registers the click
 * listener on the adapter that initViews assigns.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerWaitReceiveOrderAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtManagerWaitReceiveOrderPresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtManagerMyTaskActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.WaitReceiveOrderEntity;

import java.util.Map;

public class DebtManagerWaitReceiveOrderSection extends BaseSection<DebtManagerWaitReceiveOrderPresenter>
        implements BaseListView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in initViews from the presenter's bind(...).init(...) chain and cast, so the presenter
     * must build a DebtManagerWaitReceiveOrderAdapter or the cast throws ClassCastException.
     */
    private DebtManagerWaitReceiveOrderAdapter mAdapter;
    /**
     * A builder is kept rather than a built dialog, so each show() call creates and shows a fresh
     * dialog instance.
     */
    private AlertDialog.Builder dialog;

    public DebtManagerWaitReceiveOrderSection(Object rootView) {
        super(rootView);
    }

    @Override
    public DebtManagerWaitReceiveOrderPresenter onCreatePresenter() {
        return new DebtManagerWaitReceiveOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        SwipeRefreshLayout swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The presenter owns the refresh layout and recycler view once they are bound here; the
        // section keeps only the adapter it returns.
        mAdapter = (DebtManagerWaitReceiveOrderAdapter) mPresenter.bind(swipeRefreshLayout, recyclerView).init(1, getResource().getColor
                (R.color.color_EEEEEE));

        // setCancelable(false) means back or an outside tap cannot dismiss the dialog; only its
        // two buttons close it, and the null negative listener just closes it.
        dialog = new AlertDialog.Builder(getContext()).setTitle("接单成功").setMessage
                ("该订单将出现在我的任务列表, 是否前往?").setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(DebtManagerMyTaskActivity.class);
                dialog.dismiss();
            }
        }).setCancelable(false);
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void putExtras(Map<String, String> extras) {

    }

    @Override
    public void getPageDataSucc(BaseListBean page, int totalSize) {

    }

    @Override
    public void getPageDataFail(String msg, int from_code) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.tv_next) {
            WaitReceiveOrderEntity item = mAdapter.getItem(position);
            // Rows with no item or no dispatch number are ignored before showLoading, so no
            // loading indicator is left open.
            if (item == null) return;
            if (TextUtils.isEmpty(item.dispatchNo)) return;
            showLoading();
            mPresenter.receiveOrder(item.dispatchNo, new ICallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    hideLoading();
                    // The accepted row is removed locally instead of reloading the page.
                    mAdapter.remove(position);
                    if (dialog != null) dialog.show();
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    Toasty.error(getContext(), msg);
                }
            });
        }
    }
}
