/*
 * Supplies the network request behind the repayment-customer search by handing the base presenter
 * an Observable of the customer bean built from a Retrofit service.
 */
package com.garmelor.componentsearch.repayment;

import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.componentsearch.api.Search;
import com.garmelor.componentsearch.base.input.BaseSearchInputPresenter;
import com.garmelor.componentsearch.base.input.BaseSearchInputView;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

import io.reactivex.Observable;

import java.util.Map;

public class RepaymentSearchInputPresenter extends BaseSearchInputPresenter<RepaymentCusManagmentBean> {

    public RepaymentSearchInputPresenter(BaseSearchInputView<RepaymentCusManagmentBean> inputView) {
        super(inputView);
    }

    @Override
    public Observable<RepaymentCusManagmentBean> getApiObservable(Map<String, String> param) {
        // Builds the Search service through RetrofitUtil and passes the query map unchanged to
        // searchRepayCusByKey.
        return RetrofitUtil.create(Search.class).searchRepayCusByKey(param);
    }
}
