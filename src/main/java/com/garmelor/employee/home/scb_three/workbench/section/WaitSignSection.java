/*
 * Shows loan orders awaiting contract signing in a pull-to-refresh list and routes row actions.
 * initViews finds the refresh layout and recycler view, and initEvents hands them to the
 * presenter, so initViews must run first. Row taps open customer details, the next button opens
 * contract upload, and the service icon dials the contact number. A contract-completion bus event
 * drops the finished order, and search replaces the list with a fresh result.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteContractSuccEvent;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.WaitSignAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.WaitSignPresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderUploadContractFragment;
import com.garmelor.employee.home.scb_three.workbench.view.WaitSignView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class WaitSignSection extends BaseSection<WaitSignPresenter>
        implements WaitSignView {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private WaitSignAdapter mAdapter;

    public WaitSignSection(Object rootView) {
        super(rootView);
    }

    @Override
    public WaitSignPresenter onCreatePresenter() {
        return new WaitSignPresenter(this);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The chained bind/init call yields the list adapter; it is cast to WaitSignAdapter, so
        // the presenter must create that type or this line throws ClassCastException.
        mAdapter = (WaitSignAdapter) mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8, getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent detailsIntent = new Intent(getContext(), CusDetailActivity.class);
                // Both keys come from the tapped row by position and go to CusDetailActivity as
                // plain string extras.
                detailsIntent.putExtra("loanNo", mAdapter.getData().get(position).loanNo);
                detailsIntent.putExtra("memberNo", mAdapter.getData().get(position).memberNo);
                startActivity(detailsIntent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's id picks the action; children other than the next button and
                // the service icon do nothing.
                LoanOrderEntity data = (LoanOrderEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_next:

                        Bundle b = new Bundle();
                        // The whole order travels as a Serializable under order_bean, and
                        // createIntent carries the bundle to LoanOrderUploadContractFragment
                        // hosted in FragmentShellActivity.
                        b.putSerializable("order_bean", data);
                        Intent intent = FragmentShellActivity
                                .createIntent(getContext(), LoanOrderUploadContractFragment.class, b);
                        startActivity(intent);


                        break;
                    case R.id.iv_customer_service:
                        // TextUtils.isEmpty is true for null as well as "", so a missing number
                        // shows an error toast instead of dialing.
                        if (TextUtils.isEmpty(data.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), data.contactMobileNo, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void putExtras(Map<String, String> extras) {
        // Requests from this section carry the fifth entry of LoanOrderHomePresenter.codes as
        // loanMenuCode, while the upload-certification section passes the fourth.
        extras.put("loanMenuCode", LoanOrderHomePresenter.codes[4]);
    }

    /**
     * RxBus delivers CompleteContractSuccEvent here; rows are scanned by index and one whose
     * loanNo equals the event's is removed, e.g. rows A, B, C with event B leave A, C.
     */
    @Subscribe
    public void popFragment(CompleteContractSuccEvent event) {
        List<LoanOrderEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).loanNo.equals(event.loanNo)) {
                mAdapter.remove(i);
            }
        }
    }

    /**
     * Either outcome runs searchFinished when it is non-null and hides loading, so the caller's
     * completion hook fires on failure too.
     */
    public void search(Map<String, String> extras, Action0 searchFinished) {
        showLoading();
        mPresenter.search(extras, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> result) {
                if (searchFinished != null) {
                    searchFinished.call();
                }
                hideLoading();
                // On success the list contents are replaced, not appended, the view jumps to the
                // first row, and the presenter is reset only after the new data is in place.
                mAdapter.setNewData(result.data);
                mRecyclerView.scrollToPosition(0);
                mPresenter.reset();
            }

            @Override
            public void onFail(String error) {
                if (searchFinished != null) {
                    searchFinished.call();
                }
                hideLoading();
                Toasty.error(BaseApp.getContext(), error);
            }
        });
    }

    /**
     * Both page callbacks are empty, so results delivered through them change nothing in this
     * section.
     */
    @Override
    public void getPageDataSucc(BaseListBean result, int type) {

    }

    @Override
    public void getPageDataFail(String error, int type) {

    }

}
