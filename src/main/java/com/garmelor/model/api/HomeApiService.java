/*
 * Declares Retrofit endpoints that send a map as form-urlencoded fields in a POST and return an
 * RxJava Observable of the parsed response bean. The three after-loan work-order calls take
 * Map<String, Object>, while the two loan calls take Map<String, String>, so callers of those two
 * must turn every value into a string first.
 */
package com.garmelor.model.api;

import com.garmelor.basecore.http.StringBean;
import com.garmelor.model.entity.DebtListEntity;
import com.garmelor.model.workbench.LoanOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and each call's request goes out only once its
 * Observable is subscribed.
 */
public interface HomeApiService {

    /**
     * 贷后工单列表
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections")
    Observable<DebtListEntity> getDebtList(
            @FieldMap Map<String, Object> map);

    /**
     * 设置代办
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/collection/dispatch")
    Observable<StringBean> setAgent(
            @FieldMap Map<String, Object> map);

    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("/openapi/afterloan/collections/collection/take")
    Observable<StringBean> confirmOrder(
            @FieldMap Map<String, Object> map);

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/page")
    Observable<LoanOrderBean> loansPage(@FieldMap Map<String, String> map);

    /**
     * 审批信息校验
     */
    @FormUrlEncoded
    @POST("/openapi/fbs/loans/loan/car/auth")
    Observable<StringBean> loansLoanCarAuth(@FieldMap Map<String, String> map);
}
