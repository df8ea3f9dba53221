/*
 * Gives the work-order search box its query. The presenter made here sends the map built by the
 * base input section to searchDebtHomeByKey, and the DebtListEntity that comes back goes to the
 * result section passed to the constructor.
 */
package com.garmelor.componentsearch.debt_home;

import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.componentsearch.api.Search;
import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.input.BaseBaseSearchInputSection;
import com.garmelor.componentsearch.base.input.BaseSearchInputPresenter;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.entity.DebtListEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Search box of the debt work-order search; searches return DebtListEntity.
 */
public class DebtHomeSearchInputSection extends BaseBaseSearchInputSection<DebtListEntity, BaseSearchInputPresenter<DebtListEntity>> implements BaseSearchInputView<DebtListEntity> {

    public DebtHomeSearchInputSection(Object host, BaseSearchHistorySection historySection, BaseSearchResultSection resultSection) {
        super(host, historySection, resultSection);
    }

    @Override
    public BaseSearchInputPresenter<DebtListEntity> onCreatePresenter() {
        // Anonymous presenter with this section as its view; only the API call is specific to this
        // screen.
        return new BaseSearchInputPresenter<DebtListEntity>(this) {
            @Override
            public Observable<DebtListEntity> getApiObservable(Map<String, String> map) {
                // A Search service is created on every search, and the map is sent unchanged.
                return RetrofitUtil.create(Search.class).searchDebtHomeByKey(map);
            }
        };
    }
}
