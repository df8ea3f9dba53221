/*
 * Fetches the models of one series through the Api carsModel call, with seriesNo as the only
 * parameter. It forwards the parsed CarsModelBean or the failure message to the view. It mirrors
 * CarSeriesPresenter, differing only in the key, the endpoint and the bean type.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.Api;

import java.util.HashMap;
import java.util.Map;

public class CarsModelPresenter extends BasePresenter<CarsModelView> {

    public CarsModelPresenter(CarsModelView view) {
        super(view);
    }

    public void getCarsModel(String seriesNo) {
        Map<String, String> map = new HashMap<>();
        map.put("seriesNo", seriesNo);
        addDisposable(RetrofitUtil.create(Api.class).carsModel(map),
                new ICallBack<CarsModelBean>() {
                    @Override
                    public void onSuccess(CarsModelBean response) {
                        // Passes responses through unchanged; display and empty-case handling
                        // belong to the view.
                        mView.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.onFailure(msg);
                    }
                });
    }

}
