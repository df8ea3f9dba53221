/*
 * Searches customers for storage-in or storage-out, choosing the endpoint from a type code and
 * passing a page of results or an error to the view. Both endpoints take the same query text and a
 * page size of 10. They name the paging keys differently: page and limit, or currentPage and
 * pageSize.
 */
package com.garmelor.employee.home.scb_three.home.presenter;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.employee.home.scb_three.home.view.StorageInSearchView;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.storageInOut.StorageInSearchBean;

import java.util.HashMap;
import java.util.Map;

public class StorageInOutSearchPresent extends BasePresenter<StorageInSearchView> {

    public StorageInOutSearchPresent(StorageInSearchView mView) {
        super(mView);
    }


    /**
     * Type "1" searches storage-in and "2" storage-out. Other values do nothing, and a null type
     * throws. Both search methods are public, so they can also be called directly.
     */
    public void searchCustomer(String type, String queryInfo, int page) {
        if (type.equals("1")) {
            searchInGarage(queryInfo, page);
        } else if (type.equals("2")) {
            searchOutGarage(queryInfo, page);
        }
    }

    /**
     * The page number and the fixed size of 10 are sent as text.
     */
    public void searchInGarage(final String queryInfo, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("queryInfo", queryInfo);
        map.put("page", page + "");
        map.put("limit", 10 + "");
        addDisposable(RetrofitUtil.create(Api.class).searchCustomer(map), new ICallBack<StorageInSearchBean>() {
            @Override
            public void onSuccess(StorageInSearchBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }

    /**
     * Same as searchInGarage, except the paging keys are currentPage and pageSize instead of page
     * and limit.
     */
    public void searchOutGarage(final String queryInfo, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("queryInfo", queryInfo);
        map.put("currentPage", page + "");
        map.put("pageSize", 10 + "");
        addDisposable(RetrofitUtil.create(Api.class).searchOutGarage(map), new ICallBack<StorageInSearchBean>() {
            @Override
            public void onSuccess(StorageInSearchBean bean) {
                mView.onSuccess(bean);
            }

            @Override
            public void onFail(String error) {
                mView.onFailure(error);
            }
        });
    }
}
