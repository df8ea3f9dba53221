/*
 * Lists the customers handed over in the intent and filters them by a typed keyword. initEvents
 * must read the list from the extras before initAdapter builds the adapter on it. A search
 * replaces the shown rows with the presenter's filtered result, and reset puts the full list back.
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentCustomerListAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.LoanAgentCustomerListPresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentCustomerListView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentCustomerListSection extends BaseSection<LoanAgentCustomerListPresenter>
        implements LoanAgentCustomerListView {
    private RecyclerView mRecyclerView;
    private LoanAgentCustomerListAdapter mAdapter;
    /**
     * Full customer list from the starting screen. Search results are separate lists, so this one
     * stays whole for reset.
     */
    ArrayList<ItemLoanAgentSelector> shouldCompList;

    public LoanAgentCustomerListSection(Object obj) {
        super(obj);
    }

    @Override
    public LoanAgentCustomerListPresenter onCreatePresenter() {
        return new LoanAgentCustomerListPresenter(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView = findView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter starts out showing the full list.
        mAdapter = new LoanAgentCustomerListAdapter(shouldCompList);
        mAdapter.openLoadAnimation(4);
        // Divider between vertical rows, 10dp converted to pixels for the screen density.
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 10),
                getContext().getResources().getColor(R.color.color_E5E5E5));
        mRecyclerView.addItemDecoration(divider);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        // Must run before initAdapter, because the adapter is constructed from this list. The key
        // must match the one the starting screen puts into the extras.
        shouldCompList = (ArrayList<ItemLoanAgentSelector>) getIntent().getExtras().getSerializable("ItemLoanAgentSelectorList");
        initAdapter();

    }

    /**
     * 搜索
     *
     * @param et_search
     */
    public void search(EditText et_search) {
        // The presenter filters the full list each time, so every search starts from all customers
        // rather than narrowing the previous result.
        List<ItemLoanAgentSelector> list = mPresenter.searchKey(shouldCompList, et_search.getText().toString());
        mAdapter.setNewData(list);
    }

    /**
     * 重置
     */
    public void reset() {
        // Shows the original list again, undoing any search.
        mAdapter.setNewData(shouldCompList);
    }
}
