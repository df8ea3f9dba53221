/*
 * Reads region data cached as JSON strings in ACache and parses it with Gson into AddrBean lists
 * nested one, two and three levels deep for provinces, cities and districts. Each call reads the
 * cache and parses anew, so no state is kept between calls.
 */
package com.garmelor.model.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmelor.basecore.BaseApp;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.model.home.carbrand.AddrBean;

import java.util.List;

public class AddrUtil {

    /**
     * 获取省份地址
     *
     */
    public static List<AddrBean> getProvinces() {
        ACache aCache = ACache.get(BaseApp.getContext());
        Gson gson = new Gson();
        String regions_list_province = aCache.getAsString("regions_list_province");
        // Gson returns null for a null or empty string, so this is null when nothing is cached
        // under the key.
        List<AddrBean> addrBeans = gson.fromJson(regions_list_province,
                new TypeToken<List<AddrBean>>() {
                }.getType());
        return addrBeans;
    }

    /**
     * 获取城市列表
     *
     */
    public static List<List<AddrBean>> getCities() {
        ACache aCache = ACache.get(BaseApp.getContext());
        Gson gson = new Gson();
        String regions_list_cityString = aCache.getAsString("regions_list_city");
        // TypeToken keeps the nested generic type at runtime, so inner entries parse as AddrBean
        // rather than maps.
        List<List<AddrBean>> addrBeans = gson.fromJson(regions_list_cityString,
                new TypeToken<List<List<AddrBean>>>() {
                }.getType());
        return addrBeans;
    }

    /**
     * 获取区县列表
     *
     */
    public static List<List<List<AddrBean>>> getDistricts() {
        ACache aCache = ACache.get(BaseApp.getContext());
        Gson gson = new Gson();
        String regions_list_districtString = aCache.getAsString("regions_list_district");
        List<List<List<AddrBean>>> addrBeans = gson.fromJson(regions_list_districtString,
                new TypeToken<List<List<List<AddrBean>>>>() {
                }.getType());
        return addrBeans;
    }

}
