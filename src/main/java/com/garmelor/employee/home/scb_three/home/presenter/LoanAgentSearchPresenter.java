/*
 * Supports a local search over customers that are already loaded. It configures a RecyclerView
 * with a vertical layout, a divider, an animator and an empty-state layout, filters a given list
 * by keyword, and reports whether any item is checked. It makes no network calls and keeps no
 * fields; the adapter it builds is returned to the caller, which holds the only reference.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentSelectAdapter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentSearchView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentSearchPresenter extends BasePresenter<LoanAgentSearchView> {

    public LoanAgentSearchPresenter(LoanAgentSearchView mView) {
        super(mView);
    }

    public LoanAgentSelectAdapter initRecyclerView(RecyclerView mSearchRv) {
        mSearchRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider thickness is 7 passed through DensityUtil.dp2px, drawn in color_EEEEEE.
        mSearchRv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager
                .VERTICAL, DensityUtil.dp2px(getContext(), 7), getContext().getResources()
                .getColor(R.color.color_EEEEEE)));
        LoanAgentSelectAdapter mAdapter = new LoanAgentSelectAdapter();
        // The adapter is bound to the list before the empty layout is attached to it.
        mAdapter.bindToRecyclerView(mSearchRv);
        mSearchRv.setItemAnimator(new DefaultItemAnimator());
        View empty = View.inflate(getContext(), R.layout.layout_empty, null);
        mAdapter.setEmptyView(empty);
        return mAdapter;
    }

    /**
     * Matching is a case-sensitive substring test on mobile or name; for example newText "138"
     * keeps a client whose mobile is 13812345678. A client with a null mobile or name makes
     * contains throw a NullPointerException, and the input list is left unchanged.
     */
    public List<ItemLoanAgentSelector> searchKey(List<ItemLoanAgentSelector> shouldCompList,
                                                 String newText) {
        List<ItemLoanAgentSelector> mLoanAgentSearchList = new ArrayList<>();
        for (ItemLoanAgentSelector client : shouldCompList) {
            String phoneNum = client.getMemberMobile();
            String clientName = client.getMemberName();

            //含有搜索关键字添加到新的集合
            if (phoneNum.contains(newText) || clientName.contains(newText)) {
                mLoanAgentSearchList.add(client);
            }

        }
        return mLoanAgentSearchList;
    }

    //检查是否有一条是已经选中
    public boolean checkAllUnSelected(List<ItemLoanAgentSelector> mLoanAgentSearchList) {
        // Scanning stops at the first checked item and returns true; an empty list returns false.
        boolean allSelected = false;
        for (ItemLoanAgentSelector item : mLoanAgentSearchList) {
            if (item.isChecked() == true) {
                allSelected = true;
                break;
            }
        }
        return allSelected;
    }
}
