/*
 * Binds the generic search input section to overdue search. It receives the history and result
 * sections it works with and hands them to the base class. It then creates an
 * OverdueSearchInputPresenter with itself as the BaseSearchInputView<OverdueEntity>, so the
 * presenter's typed results come back to this section.
 */
package com.garmelor.componentsearch.overdue;

import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.input.BaseBaseSearchInputSection;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.overdue.OverdueEntity;

public class OverdueSearchInputSection extends BaseBaseSearchInputSection<OverdueEntity, OverdueSearchInputPresenter> implements BaseSearchInputView<OverdueEntity> {
    public OverdueSearchInputSection(Object container, BaseSearchHistorySection historySection, BaseSearchResultSection resultSection) {
        super(container, historySection, resultSection);
    }

    @Override
    public OverdueSearchInputPresenter onCreatePresenter() {
        return new OverdueSearchInputPresenter(this);
    }
}
