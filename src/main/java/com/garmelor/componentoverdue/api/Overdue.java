/*
 * Retrofit service for the overdue module that posts the map's entries as form fields to
 * customer/overdueList and emits the parsed OverdueEntity as an RxJava Observable.
 */
package com.garmelor.componentoverdue.api;

import com.garmelor.model.overdue.OverdueEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Overdue {

    /**
     * 逾期项目列表接口
     *
     * @param map 参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("customer/overdueList")
    Observable<OverdueEntity> overdueList(@FieldMap Map<String, String> map);
}
