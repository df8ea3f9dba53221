/*
 * Shows received loan orders in a refreshable list and handles the actions on each row. initViews
 * loads the cached reject reasons and finds the views, and initEvents binds those views to the
 * presenter to get the adapter, so initEvents depends on initViews. Tapping a row opens the
 * customer detail. The buttons inside a row open the comment screen, reject the order after a
 * reason is picked, open the finance-info screen, or dial the contact. Reject and complete are
 * allowed only when loanStatus is "5". The list reloads from the first page on every resume, and
 * search swaps in filtered results.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.util.PhoneUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteMaterialSuccEvent;
import com.garmelor.employee.home.scb_three.home.order.detail.CusDetailActivity;
import com.garmelor.employee.home.scb_three.workbench.adapter.AlreadyReceiveOrderAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.AlreadyReceiveOrderPresenter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderHomePresenter;
import com.garmelor.employee.home.scb_three.workbench.ui.CommentFragment;
import com.garmelor.employee.home.scb_three.workbench.ui.LoanOrderFinaceInfoFragment;
import com.garmelor.employee.home.scb_three.workbench.view.AlreadyReceiveOrderView;
import com.garmelor.model.comm_refresh_list.BaseListBean;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.workbench.LoanOrderEntity;

import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class AlreadyReceiveOrderSection extends BaseSection<AlreadyReceiveOrderPresenter> implements AlreadyReceiveOrderView {

    /**
     * Reject reasons taken from the cached "enum" object. This stays null when nothing is cached,
     * and then the reject button has no effect.
     */
    private List<EnumBean.DataBean.RejectTypeBean> rejectTypes;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AlreadyReceiveOrderAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public AlreadyReceiveOrderSection(Object controller) {
        super(controller);
    }

    @Override
    public AlreadyReceiveOrderPresenter onCreatePresenter() {
        return new AlreadyReceiveOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        // Reads the cached entry under the key "enum" and casts it to EnumBean. A missing entry
        // gives null, which leaves rejectTypes unset.
        EnumBean enumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if (enumBean != null) {
            rejectTypes = enumBean.data.rejectType;
        }
        mSwipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        mRecyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initEvents() {
        // The presenter wires the refresh layout and list together and returns the adapter it
        // created, so both views must already have been found in initViews.
        mAdapter = mPresenter.bind(mSwipeRefreshLayout, mRecyclerView).init(8,getResource().getColor(R.color.white));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CusDetailActivity.class);
                intent.putExtra("loanNo",mAdapter.getData().get(position).loanNo);
                intent.putExtra("memberNo",mAdapter.getData().get(position).memberNo);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Declared final so the nested picker listener and request callback can use the
                // same order and position later.
                final LoanOrderEntity loanOrderEntity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_comment: {
                        //保存数据
                        Bundle bundle = new Bundle();
                        // The whole entity is passed as a Serializable under order_bean to
                        // CommentFragment, which is hosted by FragmentShellActivity.
                        bundle.putSerializable("order_bean", loanOrderEntity);
                        Intent intent = FragmentShellActivity.createIntent(getContext(), CommentFragment.class, bundle);
                        startActivity(intent);
                    }
                    break;

                    case R.id.tv_reject: {
                        // If no reasons are cached, or the list is empty, the tap is ignored
                        // without any message.
                        if (rejectTypes != null && rejectTypes.size() > 0) {
                            // Only status "5" may be rejected. Any other status shows its
                            // loanStatusName with a warning instead.
                            if ("5".equals(loanOrderEntity.loanStatus)) {
                                mPresenter.showOptionPicker(rejectTypes, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        showLoading();
                                        // options1 is the index chosen in the picker's first
                                        // column. It selects the reason whose value is sent with
                                        // the order's loanNo.
                                        mPresenter.reject(loanOrderEntity.loanNo, rejectTypes.get(options1).value, new ICallBack<BaseBean>() {
                                            @Override
                                            public void onSuccess(BaseBean bean) {
                                                hideLoading();
                                                KeyboardUtil.hideKeyboard(view);
                                                // On success the row is removed locally at the
                                                // position captured when the button was tapped, and
                                                // the list is not reloaded.
                                                mAdapter.remove(position);
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                hideLoading();
                                                Toasty.error(getContext(), msg);
                                            }
                                        });
                                    }
                                });
                            } else {
                                Toasty.warning(getContext(), loanOrderEntity.loanStatusName + ", 不能进行该操作");
                            }
                        }
                    }
                    break;

                    case R.id.tv_complete: {
                        // This uses the same status "5" check as reject, but does not depend on
                        // the cached reject reasons.
                        if ("5".equals(loanOrderEntity.loanStatus)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order_bean", loanOrderEntity);
                            Intent intent = FragmentShellActivity.createIntent(getContext(), LoanOrderFinaceInfoFragment.class, bundle);
                            startActivity(intent);
                        } else {
                            Toasty.warning(getContext(), loanOrderEntity.loanStatusName + ", 不能进行该操作");
                        }
                    }
                    break;

                    case R.id.iv_customer_service: {
                        // A null or empty number shows an invalid-phone error and no call is
                        // placed.
                        if (TextUtils.isEmpty(loanOrderEntity.contactMobileNo)) {
                            Toasty.error(getContext(), "无效电话");
                        } else {
                            PhoneUtil.callPhone(getContext(), loanOrderEntity.contactMobileNo, false);
                        }
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Every resume refetches the first page, so the list is reloaded after returning from the
        // screens these actions open.
        mPresenter.loadFirstPage();
    }

    @Override
    public void putExtras(Map<String, String> extras) {
        // Adds the menu code from slot 1 of LoanOrderHomePresenter.codes to the extras map under
        // loanMenuCode.
        extras.put("loanMenuCode", LoanOrderHomePresenter.codes[1]);
    }

    /**
     * searchFinished may be null. When set, it is called on both success and failure, before the
     * loading indicator is hidden.
     */
    public void search(Map<String, String> map, Action0 searchFinished) {
        showLoading();
        mPresenter.search(map, new ICallBack<BaseListBean<LoanOrderEntity>>() {
            @Override
            public void onSuccess(BaseListBean<LoanOrderEntity> bean) {
                if (searchFinished != null) {
                    searchFinished.call();
                }
                hideLoading();
                // The list is replaced rather than appended to, and then scrolled back to the
                // first result.
                mAdapter.setNewData(bean.data);
                mRecyclerView.scrollToPosition(0);
                // reset is called only after a successful search.
                mPresenter.reset();
            }

            @Override
            public void onFail(String s) {
                if(searchFinished!=null){
                    searchFinished.call();
                }
                hideLoading();
                Toasty.error(BaseApp.getContext(), s);
            }
        });

    }

    /**
     * Left empty: results from search arrive through its own callback instead.
     */
    @Override
    public void getPageDataSucc(BaseListBean bean, int pageNum) {

    }

    @Override
    public void getPageDataFail(String msg, int pageNum) {

    }

    @Subscribe
    public void popFragment(CompleteMaterialSuccEvent event){
    }
}
