/*
 * Loads poundage information for the loan number in its arguments and hands the returned data list
 * straight to an adapter that PoundageInfoPresenter builds and binds. Item taps come through the
 * adapter's own listener, which supplies a PoundageInfoAdapter and a position. The item found
 * there is passed to the presenter's preview. Loading is hidden in both callbacks, and failures
 * show the error message as a toast.
 */
package com.garmelor.employee.home.scb_three.home.order.detail.tab;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoAdapter;
import com.garmelor.employee.home.scb_three.home.adapter.PoundageInfoFragmentAdapter;
import com.garmelor.model.entity.PoundageInfoFragmentBean;

/**
 * desc   : 手续费信息
 */

public class PoundageInfoSection extends BaseSection<PoundageInfoPresenter> implements IController.IView{

    private PoundageInfoFragmentAdapter mAdapter;

    public PoundageInfoSection(Object host) {
        super(host);
    }

    @Override
    public PoundageInfoPresenter onCreatePresenter() {
        return new PoundageInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        String loanNo = getArguments().getString("loanNo");
        RecyclerView recyclerView = findView(R.id.recycler_view);
        // Created before the empty-loanNo return, so initEvents can register its listener on
        // mAdapter even when no request is made.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        if (TextUtils.isEmpty(loanNo)){
            return;
        }
        
        showLoading();
        mPresenter.poundageInfo(loanNo, new ICallBack<PoundageInfoFragmentBean>() {
            @Override
            public void onSuccess(PoundageInfoFragmentBean infoBean) {
                hideLoading();
                reshow(infoBean);
            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                Toasty.error(getContext(), errMsg);
            }
        });

    }

    @Override
    protected void initEvents() {
        mAdapter.setPoundageInfoFragmentOnItenClickListener(new PoundageInfoFragmentAdapter.PoundageInfoFragmentOnItenClickListener() {
            @Override
            public void onPoundageInfoItemClick(PoundageInfoAdapter adapter, View view, int position) {
                // The item is looked up in the adapter passed to the callback, not in mAdapter.
                mPresenter.preview(adapter.getItem(position));
            }
        });
    }

    /**
     * A null bean leaves the list unchanged. Otherwise getData replaces the whole list.
     */
    private void reshow(PoundageInfoFragmentBean bean){
        if (bean != null){
            mAdapter.setNewData(bean.getData());
        }
    }
}
