/*
 * Input section for the repayment-customer search, connected to a history section and a result
 * section that are handed to the base class. It also acts as the view of its own presenter, which
 * is created holding this section.
 */
package com.garmelor.componentsearch.repayment;

import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.input.BaseBaseSearchInputSection;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

public class RepaymentSearchInputSection extends BaseBaseSearchInputSection<RepaymentCusManagmentBean, RepaymentSearchInputPresenter> implements BaseSearchInputView<RepaymentCusManagmentBean> {
    public RepaymentSearchInputSection(Object host, BaseSearchHistorySection baseSearchHistorySection, BaseSearchResultSection baseSearchResultSection) {
        super(host, baseSearchHistorySection, baseSearchResultSection);
    }

    @Override
    public RepaymentSearchInputPresenter onCreatePresenter() {
        // Passing this works because the class implements BaseSearchInputView for the same bean
        // type.
        return new RepaymentSearchInputPresenter(this);
    }
}
