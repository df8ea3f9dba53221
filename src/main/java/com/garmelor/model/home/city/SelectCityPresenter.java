/*
 * Fetches the region list through Api.listRegion. On success it passes the parsed RegionsBean to
 * the view's onSuccess; on failure it passes the message to onFailure.
 */
package com.garmelor.model.home.city;

import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.model.api.Api;
import com.garmelor.model.home.carbrand.RegionsBean;

import java.util.HashMap;
import java.util.Map;

public class SelectCityPresenter extends BasePresenter<SelectCityView> {

    public SelectCityPresenter(SelectCityView iView) {
        super(iView);
    }

    /**
     * 获取省市区信息
     */
    public void getAddressList(int index, int pageSize) {

        // The paging values are sent as strings. For example, index 1 and pageSize 20 become
        // currentPage "1" and pageSize "20".
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", index + "");
        params.put("pageSize", pageSize + "");

        addDisposable(RetrofitUtil.create(Api.class).listRegion(params), new ICallBack<RegionsBean>() {
            @Override
            public void onSuccess(RegionsBean response) {
                mView.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                mView.onFailure(msg);
            }
        });
    }
}
