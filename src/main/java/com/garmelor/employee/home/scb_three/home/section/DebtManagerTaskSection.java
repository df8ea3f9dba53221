/*
 * Shows the user's debt task list with type, status and time filters, plus the same row buttons as
 * the expiring-task list. The presenter binds the list and returns the adapter. onFilter stores
 * the three filters and reloads. configFilter turns the filters into request parameters, both in
 * putExtras and in search. The filter fields are the shared state and last until onFilter replaces
 * them. initViews must run before initEvents, since the listeners go on the adapter that initViews
 * creates.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DateUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.RefreshEvent;
import com.garmelor.employee.home.scb_three.home.adapter.DebtManagerTaskDueAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.DebtManagerTaskPresenter;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordCompletedActivity;
import com.garmelor.employee.home.scb_three.home.ui.DebtRecordInputActivity;
import com.garmelor.employee.home.scb_three.home.ui.SubmitResultsActivity;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.comm_refresh_list.BaseListView;
import com.garmelor.model.home.DebtManagerEntity;
import com.garmelor.model.home.FilterEntity;
import com.garmelor.model.home.TimeFilterEntity;

import java.util.Calendar;
import java.util.Map;

import rx.functions.Action0;

/**
 * 功能描述:
 * 首页-债常管理-任务列表
 */

public class DebtManagerTaskSection extends BaseSection<DebtManagerTaskPresenter> implements BaseListView {

    private DebtManagerTaskDueAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public DebtManagerTaskSection(Object object) {
        super(object);
    }

    @Override
    public DebtManagerTaskPresenter onCreatePresenter() {
        return new DebtManagerTaskPresenter(this);
    }

    @Override
    protected void initViews() {
        SwipeRefreshLayout refreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);

        // Reuses the expiring-task adapter type, so the cast fails if the presenter creates any
        // other adapter.
        mAdapter = (DebtManagerTaskDueAdapter) mPresenter
                .bind(refreshLayout, mRecyclerView)
                .init(1, getResource().getColor(R.color.color_EEEEEE));

    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // tv_left opens the input screen for status "1" or "4" and the completed screen for any
        // other status. tv_right opens the submit screen with the record type. An approvalResult
        // of "-1" blocks both with a toast, and other child ids start nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DebtManagerEntity entity = mAdapter.getItem(position);
                if (entity == null) return;
                int id = view.getId();
                Intent intent = null;
                if (id == R.id.tv_left) {
                    if ("-1".equals(entity.approvalResult)) {
                        Toasty.info(getContext(), "审核中，请等待审核结果");
                        return;
                    }
                    Class<?> clazz;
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
                    intent.putExtra("debt_record_type", entity.remindExtType);
                }
                if (intent != null) {
                    // Both screens receive the whole entity and its remindExtNo.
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

    @Override
    public void putExtras(Map<String, String> map) {
        // Paged loads carry the same filter keys as search.
        configFilter(map);
    }

    /**
     * Adds the filter keys to the caller's map before querying and overwrites any keys of the same
     * name. The caller's action runs on success and on failure. On success the rows are replaced,
     * the list scrolls to the top and the presenter resets. On failure the rows stay and the error
     * is toasted.
     */
    public void search(Map<String, String> map, Action0 search) {
        showLoading();
        configFilter(map);//筛选条件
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
     * typeFilter feeds remindExtType, timeFilter the remind time range, and statusFilter
     * remindExtStatus. A null filter adds no key.
     */
    private FilterEntity typeFilter;
    private TimeFilterEntity timeFilter;
    private FilterEntity statusFilter;

    /**
     * Any argument may be null to drop that filter. The stored values apply from the reload that
     * follows and to every later search.
     */
    public void onFilter(FilterEntity typeFilter, TimeFilterEntity timeFilter, FilterEntity statusFilter) {
        this.typeFilter = typeFilter;
        this.timeFilter = timeFilter;
        this.statusFilter = statusFilter;

        mPresenter.loadFirstPage();
    }

    /**
     * Only non-null filters write keys, so a key the map already holds stays in place when its
     * filter is null.
     */
    private void configFilter(Map<String, String> map) {
        if (typeFilter != null) {
            map.put("remindExtType", typeFilter.code);
        }
        if (statusFilter != null) {
            map.put("remindExtStatus", statusFilter.code);
        }
        if (timeFilter != null) {
            // Type 0 covers one whole month and type 1 a chosen start and end day. Any other type
            // sends both time keys empty.
            if (timeFilter.type == 0) {//按月
                Calendar instance = Calendar.getInstance();
                instance.setTime(timeFilter.monthDate);
                // getActualMinimum and getActualMaximum follow the month's real length. A
                // monthDate on the 17th of a 30-day month gives day 01 and day 30, and in a 31-day
                // month the end is day 31. The same Calendar is moved to the first day, formatted,
                // then moved to the last day, so the two puts must stay in this order.
                instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
                map.put("onsetRemindTime", DateUtil.dateToSimpleString(instance.getTime(),"yyyy-MM-dd"));//开始时间：当月第一天
                instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
                map.put("endRemindTime", DateUtil.dateToSimpleString(instance.getTime(),"yyyy-MM-dd"));//结束时间：当月最后一天
            } else if (timeFilter.type == 1) {//区间

                map.put("onsetRemindTime", DateUtil.transDateFormate(timeFilter.dayStartDate));
                map.put("endRemindTime", DateUtil.transDateFormate(timeFilter.dayEndDate));
            } else {//不限
                // Empty strings are put rather than leaving the keys out, so they replace any time
                // values already in the map.
                map.put("onsetRemindTime", "");
                map.put("endRemindTime", "");
            }
        }
    }

    /**
     * Reloads page one when RxBus delivers a RefreshEvent to this object while it is registered.
     */
    @Subscribe
    public void refresh(RefreshEvent event) {
        mPresenter.loadFirstPage();
    }
}
