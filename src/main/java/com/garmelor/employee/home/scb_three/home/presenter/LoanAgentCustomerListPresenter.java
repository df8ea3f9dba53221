/*
 * Filters the customer entries already loaded on screen by a search key, without making any
 * request.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.LoanAgentCustomerListView;
import com.garmelor.model.loanAgent.ItemLoanAgentSelector;

import java.util.ArrayList;
import java.util.List;

public class LoanAgentCustomerListPresenter extends BasePresenter<LoanAgentCustomerListView> {

    public LoanAgentCustomerListPresenter(LoanAgentCustomerListView view) {
        super(view);
    }

    /**根据关键字搜索当前加载完的数据
     */
    public List<ItemLoanAgentSelector> searchKey(List<ItemLoanAgentSelector> list, String key) {
        // Returns a new list of the items whose mobile or name contains the key as a substring,
        // keeping the original order. An empty key matches every item. A null mobile, name or key
        // throws NullPointerException.
        List<ItemLoanAgentSelector> allLocalList = new ArrayList<>();
        for (ItemLoanAgentSelector item: list) {
            String memberMobile = item.getMemberMobile();
            String memberName = item.getMemberName();

            if (memberMobile.contains(key) || memberName.contains(key)) {
                allLocalList.add(item);
            }
        }
        return allLocalList;
    }
}
