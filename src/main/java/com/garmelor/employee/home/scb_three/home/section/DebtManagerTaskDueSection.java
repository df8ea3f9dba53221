/*
 * Shows the list of debt tasks near expiry, with a tip dialog that explains the expiry rule and
 * row buttons that open record or result screens. The presenter binds the refresh layout and list
 * and returns the adapter. initViews must run before initEvents, because the listeners are
 * attached to that adapter and read the dialog builder made there. search runs a one-off query
 * through the presenter and replaces the adapter's rows with the result, while refresh reloads
 * page one when a RefreshEvent arrives.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerTaskDueAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtManagerTaskDuePresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordCompletedActivity;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.SubmitResultsActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.DebtManagerEntity;

import io.reactivex.functions.Consumer;

import java.util.Map;

import rx.functions.Action0;

/**
 * 功能描述:
 * 首页-债常管理-任务到期列表
 */

public class DebtManagerTaskDueSection extends BaseSection<DebtManagerTaskDuePresenter> implements BaseListView {

    private DebtManagerTaskDueAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public DebtManagerTaskDueSection(Object object) {
        super(object);
    }

    @Override
    public DebtManagerTaskDuePresenter onCreatePresenter() {
        return new DebtManagerTaskDuePresenter(this);
    }

    @Override
    protected void initViews() {
        SwipeRefreshLayout refreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        mAdapter = (DebtManagerTaskDueAdapter) mPresenter
                .bind(refreshLayout, mRecyclerView)
                .init(1, getResource().getColor(R.color.color_EEEEEE));

        // Only the builder is kept. Each tap on the tip icon calls show(), which builds and shows
        // a new dialog. The dialog cannot be closed by back or an outside touch, only by its
        // button.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle("任务到期提醒说明")
                .setMessage("任务自接单日起30天内有效, 若未在有效时间内完成, 该任务将自动失效并返回接单池.")
                .setPositiveButton("我知道了", null)
                .setCancelable(false);
    }

    @Override
    protected void initEvents() {
        mPresenter.click(findView(R.id.iv_tip), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // tv_left opens a record screen and tv_right the submit screen. Any other child id leaves
        // intent null, so nothing starts.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DebtManagerEntity entity = mAdapter.getItem(position);
                if (entity == null) return;
                int id = view.getId();
                Intent intent = null;
                if (id == R.id.tv_left) {
                    // An approvalResult of "-1" blocks both buttons with a toast, so a row under
                    // review opens no screen.
                    if ("-1".equals(entity.approvalResult)) {
                        Toasty.info(getContext(), "审核中，请等待审核结果");
                        return;
                    }
                    Class<?> clazz;
                    // A remindExtStatus of "1" or "4" opens the input screen. Every other status,
                    // null included, opens the completed-record screen.
                    if ("1".equals(entity.remindExtStatus) || "4".equals(entity.remindExtStatus)) {
                        clazz = DebtRecordInputActivity.class;
                    } else {
                        clazz = DebtRecordCompletedActivity.class;
                    }
                    intent = new Intent(getContext(), clazz);
                } else if (id == R.id.tv_right) {//提交结果
                    if ("-1".equals(entity.approvalResult)) {//-1: 审核中
                        Toasty.info(getContext(), "您已提交，请等待审核结果");
                        return;
                    }
                    intent = new Intent(getContext(), SubmitResultsActivity.class);
                    // Only the submit screen gets the record type extra.
                    intent.putExtra("debt_record_type", entity.remindExtType);
                }
                if (intent != null) {
                    // Every screen started here receives the whole entity and its remindExtNo.
                    // putExtra only accepts the entity because DebtManagerEntity is Serializable
                    // or Parcelable.
                    intent.putExtra("debtRecordData", entity);//跳转的时候传DebtManagerEntity
                    intent.putExtra("remindExtNo", entity.remindExtNo);
                    startActivity(intent);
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

    /**
     * Adds no parameters, so this list's requests carry only what is already in the map.
     */
    @Override
    public void putExtras(Map<String, String> map) {
    }

    /**
     * Assigned in initViews and read in the tip click handler. It stays null if initViews has not
     * run, and the handler checks for that.
     */
    private AlertDialog.Builder dialog;

    /**
     * The caller's search action runs on both success and failure, before the loading indicator
     * hides, so the caller can finish its own search state either way. On success the adapter data
     * is replaced, the list scrolls to the top and the presenter is reset. On failure the current
     * rows stay and the error is toasted with the application context.
     */
    public void search(Map<String, String> map, Action0 search) {
        showLoading();
        mPresenter.search(map, new ICallBack<BaseListBean<DebtManagerEntity>>() {
            @Override
            public void onSuccess(BaseListBean<DebtManagerEntity> listBean) {
                if (search != null) {
                    search.call();
                }
                hideLoading();
                mAdapter.setNewData(listBean.data);
                mRecyclerView.scrollToPosition(0);
                mPresenter.reset();
            }

            @Override
            public void onFail(String error) {
                if (search != null) {
                    search.call();
                }
                hideLoading();
                Toasty.error(BaseApp.getContext(), error);
            }
        });
    }

    /**
     * RxBus delivers a RefreshEvent here when this object is registered with the bus, and the list
     * then reloads from page one.
     */
    @Subscribe
    public void refresh(RefreshEvent event) {
        mPresenter.loadFirstPage();
    }
}
