/*
 * Backs the customer selection screen: it builds the list adapter, fetches customers by name or
 * mobile from compCustomerList, and computes the selection summaries the view displays.
 * initRecyclerView stores the adapter in mAdapter, so setOverdueComList updates the list only
 * after that call; before it, the data is dropped. The other helpers take lists from the caller
 * and work on each item's checked flag: summarising names, totalling amounts and counts, merging
 * selections for submission, and testing whether all or any items are checked.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.LoanAgentSelectAdapter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentSelectView;
import com.garmelor.model.api.Api;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;
import com.garmelor.model.loanAgent.LoanAgentSelectorBean;
import com.garmelor.model.view.RecycleViewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : 代替还款 - 客户选择
 */
public class LoanAgentSelectPresenter extends BasePresenter<LoanAgentSelectView> {

    /**
     * Set only by initRecyclerView and stays null until then.
     */
    LoanAgentSelectAdapter mAdapter;

    public LoanAgentSelectPresenter(LoanAgentSelectView mView) {
        super(mView);
    }

    public LoanAgentSelectAdapter initRecyclerView(RecyclerView mSearchRv) {
        mSearchRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider thickness is 7 passed through DensityUtil.dp2px, drawn in color_E5E5E5.
        mSearchRv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager
                .VERTICAL, DensityUtil.dp2px(getContext(), 7), getContext().getResources()
                .getColor(R.color.color_E5E5E5)));
        mAdapter = new LoanAgentSelectAdapter();
        mAdapter.bindToRecyclerView(mSearchRv);
        mSearchRv.setItemAnimator(new DefaultItemAnimator());
        View empty = View.inflate(getContext(),R.layout.layout_empty,null);
        mAdapter.setEmptyView(empty);
        return mAdapter;
    }


    public void requestDate(String searchText) {
        HashMap<String, String> map = new HashMap<>();
        // Only the search text is sent; no merchant number or paging fields are added.
        map.put("param", searchText); //客户姓名/手机号

        addDisposable(RetrofitUtil.create(Api.class).compCustomerList(map), new ICallBack
                <LoanAgentSelectorBean>() {

            @Override
            public void onSuccess(LoanAgentSelectorBean loanAgentSelectorBean) {
                if (isViewAttach()) {
                    mView.onRequestDateSuccess(loanAgentSelectorBean);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttach()) {
                    mView.onRequestDateFail(message);
                }
            }


        });
    }

    public void setOverdueComList(List<ItemLoanAgentSelector> overdueComList) {

        // A call made before initRecyclerView changes nothing.
        if(mAdapter != null){
            mAdapter.setNewData(overdueComList);
        }
    }

    /**
     * 展示已选客户姓名及客户数量
     * @param shouldCompList
     */
    public void setShouldCompList(List<ItemLoanAgentSelector> shouldCompList) {

        // The row is shown for any non-empty list even when none of its items is checked, in which
        // case the names text is empty.
        if (shouldCompList != null && shouldCompList.size() > 0) {
            mView.setLoanNamesLinear(View.VISIBLE);
            StringBuilder mLoanNames = new StringBuilder();

            // Each checked item's name is followed by the separator 、, so checked names A and B
            // build "A、B、".
            for (ItemLoanAgentSelector selectorBean : shouldCompList) {
                if (selectorBean.isChecked() == true) {
                    mLoanNames.append(selectorBean.getMemberName());
                    mLoanNames.append("、");
                }

            }
            String loanNames = "";
            // Dropping the last character removes the trailing separator, turning "A、B、" into
            // "A、B". A builder of length 0 or 1 is kept as it is, so a lone checked item with an
            // empty name leaves a bare 、.
            if(mLoanNames.length()>1){
                loanNames = mLoanNames.substring(0, mLoanNames.length() - 1);
            }else{
                loanNames = mLoanNames.toString();
            }

            mView.setmLoanNamesTv(loanNames);
            // The count shown is the size of the whole list, not the number of checked items, so
            // it can differ from the names listed.
            mView.setmLoanNumTv(shouldCompList.size());
        } else {
            mView.setLoanNamesLinear(View.GONE);
        }
    }

    /**
     * Same case-sensitive substring match on mobile or name as the search presenter; a null mobile
     * or name throws a NullPointerException.
     */
    public List<ItemLoanAgentSelector> searchKey(List<ItemLoanAgentSelector> shouldCompList, String newText) {
        List<ItemLoanAgentSelector> mLoanAgentSearchList = new ArrayList<>();
        for(ItemLoanAgentSelector client : shouldCompList){
            String phoneNum = client.getMemberMobile();
            String clientName = client.getMemberName();

                            //含有搜索关键字添加到新的集合
            if(phoneNum.contains(newText) || clientName.contains(newText)){
                mLoanAgentSearchList.add(client);
            }

        }
        return mLoanAgentSearchList;
    }
    /**
     * 总计垫款本息、总计笔数
     * @param searchList
     * @param selectorList
     */
    public void setTotalMoney(List<ItemLoanAgentSelector> selectorList, List<ItemLoanAgentSelector> searchList) {
        // totalNum counts checked items across both lists, so an item present and checked in both
        // is counted and summed twice.
        int totalNum = 0;
        //总的本息
        BigDecimal totalMoney = new BigDecimal(0);
        //搜索中选中项的金额
        BigDecimal totalSelectedMoney = new BigDecimal(0);

        if (selectorList != null && selectorList.size() > 0) {
            for (ItemLoanAgentSelector item:selectorList) {
                if(item.isChecked()){
                    //统计总的垫款金额
                    totalMoney = totalMoney.add(BigDecimal.valueOf(Double.parseDouble(item
                            .getRepayCompensationAmt())));
                    totalNum +=1;
                }
            }
        }

        if (searchList != null && searchList.size() > 0) {
            for (ItemLoanAgentSelector item1:searchList) {
                if(item1.isChecked()){
                    //统计搜索中的垫款金额
                    totalSelectedMoney = totalSelectedMoney.add(BigDecimal.valueOf(Double
                            .parseDouble(item1.getRepayCompensationAmt())));
                    totalNum +=1;
                }
            }
        }

        // Example: checked amounts "100.5" and "20" in selectorList plus "9.5" in searchList give
        // 120.5 + 9.5 = 130.0, shown as "130.0" with a count of 3.
        totalMoney = totalMoney.add( totalSelectedMoney);

        mView.setTotalMoney(totalMoney.toString());

        mView.setTotalNum(totalNum);
    }

    /**
     *
     * @param mLoanAdapterList  本页已经选中
     * @param searchList 搜索框中数据
     */
    public ArrayList<ItemLoanAgentSelector> submitDate(ArrayList<ItemLoanAgentSelector>
                                                               mLoanAdapterList, ArrayList<ItemLoanAgentSelector> searchList) {
        // Checked search items come first, then checked page items; duplicates are not removed, so
        // an item checked in both lists appears twice.
        ArrayList<ItemLoanAgentSelector> actualList = new ArrayList<ItemLoanAgentSelector>();
        //添加搜索框中数据
        if (searchList != null && searchList.size() > 0) {
            for (ItemLoanAgentSelector item1:searchList) {
                if (item1.isChecked()) {
                    actualList.add(item1);
                }
            }
        }
        //添加本页选择数据
        if (mLoanAdapterList != null && mLoanAdapterList.size() > 0) {
            for (ItemLoanAgentSelector item2:mLoanAdapterList) {
                if (item2.isChecked()) {

                    actualList.add(item2);
                }
            }
        }

        return actualList;
    }

    //检查是否全选中
    public boolean checkAllSelected(List<ItemLoanAgentSelector> list) {
        // An empty list returns true, because no unchecked item is ever found.
        boolean allSelected = true;
        for (ItemLoanAgentSelector item : list) {
            if (item.isChecked() == false) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    //检查是否有一条是已经选中
    public boolean checkOneSelected(List<ItemLoanAgentSelector> list) {
        // An empty list returns false; scanning stops at the first checked item.
        boolean allSelected = false;
        for (ItemLoanAgentSelector item : list) {
            if (item.isChecked() == true) {
                allSelected = true;
                break;
            }
        }
        return allSelected;
    }
}
