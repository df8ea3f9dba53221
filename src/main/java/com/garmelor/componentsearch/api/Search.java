/*
 * Declares the Retrofit endpoints for the key search, one per result type. Each one is a
 * form-encoded POST that takes a field map and returns an RxJava 2 Observable. Three of them share
 * "customer/searchByKey" and differ only in the entity the response is parsed into.
 */
package com.garmelor.componentsearch.api;

import com.garmelor.model.debt.DebtCustomerEntity;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.overdue.OverdueEntity;
import com.garmelor.model.repaycustomer.RepaymentCusManagmentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Search {

    @FormUrlEncoded
    @POST("customer/searchByKey")
    io.reactivex.Observable<OverdueEntity> searchByKey(@FieldMap Map<String, String> params);

    /**
     * This is the only endpoint on the "searchByKey2" path. It is used for the debt list results.
     */
    @FormUrlEncoded
    @POST("customer/searchByKey2")
    io.reactivex.Observable<DebtListEntity> searchDebtHomeByKey(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/searchByKey")
    io.reactivex.Observable<DebtCustomerEntity> searchDebtCustomerByKey(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customer/searchByKey")
    io.reactivex.Observable<RepaymentCusManagmentBean> searchRepayCusByKey(@FieldMap Map<String, String> params);
}
