/*
 * Fetches the series of one brand through the Api carsSeries call, with brandNo as the only
 * request parameter. It hands the parsed CarSeriesBean or the failure message to its view. The
 * request and its callback are registered together through addDisposable.
 */
package com.garmelor.model.home.carbrand;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.Api;

import java.util.HashMap;
import java.util.Map;

public class CarSeriesPresenter extends BasePresenter<CarSeriesView> {

    public CarSeriesPresenter(CarSeriesView view) {
        super(view);
    }

    public void getCarsSeries(String brandNo) {
        Map<String, String> map = new HashMap<>();
        map.put("brandNo", brandNo);
        addDisposable(RetrofitUtil.create(Api.class).carsSeries(map),
                new ICallBack<CarSeriesBean>() {
                    @Override
                    public void onSuccess(CarSeriesBean response) {
                        // Results go to the view unchanged; the section does its own flattening.
                        mView.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.onFailure(msg);
                    }
                });
    }

}
