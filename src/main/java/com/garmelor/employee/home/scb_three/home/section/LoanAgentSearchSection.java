/*
 * Lets the user filter and tick entries from a list passed in the launching intent, then returns
 * the whole list as the activity result. search shows the presenter's filtered subset in the
 * adapter. reSetResultData copies check states from the shown items back onto the full list,
 * matching by member mobile. Back finishes only when the presenter's check on the full list
 * passes; otherwise it shows a message and stays.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentSelectAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentSearchPresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentSearchView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentSearchSection extends BaseSection<LoanAgentSearchPresenter> implements LoanAgentSearchView {
    private RecyclerView mViewRecycler;
    private ArrayList<ItemLoanAgentSelector> shouldCompList = new ArrayList<>();

    LoanAgentSelectAdapter mAdapter;

    public LoanAgentSearchSection(Object host) {
        super(host);
    }


    @Override
    public LoanAgentSearchPresenter onCreatePresenter() {
        return new LoanAgentSearchPresenter(this);
    }

    @Override
    protected void initViews() {

        mViewRecycler = findView(R.id.recycler_view);
    }

    @Override
    protected void initEvents() {
        // The list is read under the same key that onBackPressed uses for the result bundle.
        shouldCompList = (ArrayList<ItemLoanAgentSelector>) getIntent().getExtras().getSerializable("ItemLoanAgentSelectorList");
        mAdapter = mPresenter.initRecyclerView(mViewRecycler);
        mAdapter.setNewData(shouldCompList);
    }

    public void search(String key) {
        List<ItemLoanAgentSelector> dataList = mPresenter.searchKey(shouldCompList, key);
        mAdapter.setNewData(dataList);
    }

    /**
     * Each full-list item takes the check state of every shown item with an equal mobile number,
     * so with duplicate numbers the last match wins. The loop compares every pair, one list
     * against the other.
     */
    public void reSetResultData() {
        List<ItemLoanAgentSelector> dataList = mAdapter.getData();
        for (ItemLoanAgentSelector data1 : shouldCompList) {
            for (ItemLoanAgentSelector data2 : dataList) {
                if (data1.getMemberMobile().equals(data2.getMemberMobile())) {
                    data1.setChecked(data2.isChecked());
                }
            }
        }
        //通知适配器刷新数据
        mAdapter.setNewData(shouldCompList);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter.checkAllUnSelected(shouldCompList)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ItemLoanAgentSelectorList", shouldCompList);
            intent.putExtras(bundle);
            // -1 equals Activity.RESULT_OK, which the selecting screen requires before it reads
            // the returned list.
            setResult(-1, intent);
            finish();
        } else {
            Toasty.info(getContext(), "请至少选择一个");
        }
    }

}
