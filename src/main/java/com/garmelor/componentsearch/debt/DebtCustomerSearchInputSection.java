/*
 * Gives the customer-picker search box its query. The base input section builds the request map,
 * and the presenter made here turns that map into a Retrofit call whose DebtCustomerEntity answer
 * is handed to the result section passed to the constructor.
 */
package com.garmelor.componentsearch.debt;

import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.componentsearch.api.Search;
import com.garmelor.componentsearch.base.history.BaseSearchHistorySection;
import com.garmelor.componentsearch.base.input.BaseBaseSearchInputSection;
import com.garmelor.componentsearch.base.input.BaseSearchInputPresenter;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.componentsearch.base.result.BaseSearchResultSection;
import com.garmelor.model.debt.DebtCustomerEntity;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Search box of the customer picker used when applying for a collection; searches return
 * DebtCustomerEntity.
 */
public class DebtCustomerSearchInputSection extends BaseBaseSearchInputSection<DebtCustomerEntity, BaseSearchInputPresenter<DebtCustomerEntity>> implements BaseSearchInputView<DebtCustomerEntity> {

    /**
     * The history and result sections are passed unchanged to the base input section.
     */
    public DebtCustomerSearchInputSection(Object host, BaseSearchHistorySection historySection, BaseSearchResultSection resultSection) {
        super(host, historySection, resultSection);
    }

    @Override
    public BaseSearchInputPresenter<DebtCustomerEntity> onCreatePresenter() {
        // Anonymous presenter with this section as its view; only the API call differs from the
        // other search screens.
        return new BaseSearchInputPresenter<DebtCustomerEntity>(this) {
            @Override
            public Observable<DebtCustomerEntity> getApiObservable(Map<String, String> map) {
                // A Search service is created on every search, and the map is sent as it is.
                return RetrofitUtil.create(Search.class).searchDebtCustomerByKey(map);
            }
        };
    }
}
