/*
 * Loads reference data once for each start intent on IntentService's worker thread. Each network
 * callback writes its result into ACache through the shared mCache field. Car brands and regions
 * are requested only when "cars_brand" or "regions_list" is missing from the cache. Enums, debt
 * result codes and desensitization data are requested on every start. Every onFail is empty, so a
 * failed fetch leaves the older cache entry alone, and a missing brand or region entry is simply
 * requested again on the next start.
 */
package com.garmelor.model.home.carbrand;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.http.RetrofitUtil;
import com.garmelor.basecore.util.AndroidUtil;
import com.garmelor.model.api.Api;
import com.garmelor.model.entity.DebtResultCodeBean;
import com.garmelor.model.entity.DesensitizationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载并缓存省市区、车型品牌、枚举等基础数据
 */
public class DataService extends IntentService {
    /**
     * Set only in onHandleIntent. The public get methods rely on it in their callbacks, so calling
     * one before onHandleIntent runs leaves mCache null there.
     */
    private ACache mCache;

    public DataService() {
        super("SongCheDataService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mCache = ACache.get(getApplicationContext());
        // These casts must match what the fetchers store: getRegions puts a RegionsBean under
        // "regions_list" and getCarsBrand puts a CarBrandBean under "cars_brand".
        RegionsBean regionsBean = (RegionsBean) mCache.getAsObject("regions_list");
        CarBrandBean carBrandDatas = (CarBrandBean) mCache.getAsObject("cars_brand");

        if (carBrandDatas == null) {
            getCarsBrand();
        }

        if (regionsBean == null) {
            getRegions();
        }

        // These three requests have no cache check, so their entries are overwritten with fresh
        // data on each start.
        getEnums();
        getDebtResultType();

        getDesensitizations();
    }
    //脱敏数据
    public void getDesensitizations() {
        Map<String, String> params = new HashMap<>();
        // The version code is sent as a decimal string, for example 12 becomes "12".
        params.put("versionNo", "" + AndroidUtil.APP_VERSION_CODE);
        RetrofitUtil.create(Api.class).getDesensitizationData(params)
                .subscribe(new ICallBack<DesensitizationBean>() {
                    @Override
                    public void onSuccess(DesensitizationBean desensitizationBean) {
                        if(desensitizationBean == null) {
                            return;
                        }
                        List<DesensitizationBean.DataBean> data = desensitizationBean.data;
                        // A null or empty data list returns early, so an earlier "desensitization"
                        // entry survives any empty answer.
                        if(data == null || data.isEmpty()) {
                            return;
                        }
                        // This entry is stored as a JSON string and not as an object, so readers
                        // must parse it with Gson into DesensitizationBean.
                        String json = new Gson().toJson(desensitizationBean);
                        mCache.put("desensitization", json);

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    public void getRegions() {
        Map<String, String> body = new HashMap<>();
        body.put("message", "{}");
        RetrofitUtil.create(Api.class).regions(body).subscribe(new ICallBack<RegionsBean>() {

            @Override
            public void onSuccess(RegionsBean response) {
                // A null response caches nothing, so the next start requests regions again.
                // response.data must be non-null, or the loop throws.
                if (response != null) {
                    List<AddrBean> list = new ArrayList<>();
                    for (RegionsBean.Province province : response.data) {
                        list.add(new AddrBean(province.provinceId, province.provinceName));
                    }

                    // The three lists are index-aligned. Province i has its cities in
                    // itemGroups[i], and city j of that province has its districts in
                    // subItemGroups[i][j]. For the sample province with two cities of 16 and 2
                    // districts, the lists hold 1 province, one city group of 2, and two district
                    // lists of 16 and 2.
                    List<List<AddrBean>> itemGroups = new ArrayList<>();
                    List<List<List<AddrBean>>> subItemGroups = new ArrayList<>();
                    for (RegionsBean.Province province : response.data) {
                        List<AddrBean> cities = new ArrayList<>();
                        List<List<AddrBean>> districtGroups = new ArrayList<>();
                        // cityList and districtList must be non-null. A null one throws
                        // NullPointerException, and nothing is cached, so a later start asks again.
                        for (RegionsBean.Province.CityBean city : province.cityList) {
                            cities.add(new AddrBean(city.cityId, city.cityName));

                            List<AddrBean> districts = new ArrayList<>();
                            for (RegionsBean.Province.CityBean.DistrictBean district : city.districtList) {
                                districts.add(new AddrBean(district.districtId, district.districtName));
                            }
                            districtGroups.add(districts);
                        }
                        itemGroups.add(cities);
                        subItemGroups.add(districtGroups);
                    }

                    Gson gson = new Gson();
                    // Each list is saved as its own JSON string under its own key, so a reader can
                    // load one level without the others.
                    final String provinceJson = gson.toJson(list);
                    final String cityJson = gson.toJson(itemGroups);
                    final String districtJson = gson.toJson(subItemGroups);
                    mCache.put("regions_list_province", provinceJson);
                    mCache.put("regions_list_city", cityJson);
                    mCache.put("regions_list_district", districtJson);
                    // The whole response is cached last, once the lists above stand, so the next
                    // start of the service skips getRegions.
                    ACache.get(getApplicationContext()).put("regions_list", response);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void getCarsBrand() {
        HashMap<String, String> params = new HashMap<>();
        RetrofitUtil.create(Api.class).carsBrand(params).subscribe(new ICallBack<CarBrandBean>() {
            @Override
            public void onSuccess(CarBrandBean response) {
                // The whole response is cached as is, which is the object that onHandleIntent
                // later reads back and casts.
                mCache.put("cars_brand", response);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    //催收结果类型编码
    public void getDebtResultType() {
        HashMap<String, String> params = new HashMap<>();
        RetrofitUtil
                .create(com.garmelor.model.api.Api.Debt.class)
                .collectionResulter(params)
                .subscribe(new ICallBack<DebtResultCodeBean>() {
                    @Override
                    public void onSuccess(DebtResultCodeBean response) {
                        // Stored as an object under "debtResultCode", replacing any earlier entry.
                        mCache.put("debtResultCode", response);
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }

    //申请单内枚举
    public void getEnums() {
        HashMap<String, String> params = new HashMap<>();
        RetrofitUtil
                .create(com.garmelor.model.api.Api.class)
                .listEnum(params)
                .subscribe(new ICallBack<EnumBean>() {
                    @Override
                    public void onSuccess(EnumBean response) {
                        // A response without data is not cached, so an earlier "enum" entry stays.
                        if (null == response || null == response.data)
                            return;
                        mCache.put("enum", response);
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }
}
