/*
 * Flat record of one loan order with fifty-two String fields and no methods. Every field starts as
 * an empty string rather than null, so reads need no null check unless code later assigns null. It
 * implements Serializable so an instance can be serialized as a whole.
 */
package com.garmelor.model.workbench;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field changes it and stops older serialized forms from reading back.
 */
public class LoanOrderEntity implements Serializable {
    /**
     * Amounts, dates and statuses below are plain text, so numeric or date work must parse them
     * first.
     */
    public String loanNo = "";
    public String memberNo = "";
    public String memberName = "";
    public String applyAmt = "";
    public String productNo = "";
    public String productName = "";
    public String packageNo = "";
    public String packageName = "";
    public String applyTime = "";
    public String carType = "";
    public String loanType = "";
    public String merchantNo = "";
    public String merchantName = "";
    public String loanStatus = "";
    public String approveTime = "";
    public String loanStatusName = "";
    public String financingAmt = "";
    public String carBrandCode = "";
    public String carBrandName = "";
    public String carSeriesCode = "";
    public String carSeriesName = "";
    public String carModelCode = "";
    public String carModelName = "";
    public String provinceCode = "";
    public String provinceName = "";
    public String cityCode = "";
    public String cityName = "";
    public String feeTotal = "";
    public String contactMobileNo = "";
    public String certNo = "";
    public String loanCarNo = "";
    public String operateTime = "";
    public String mortgageStatus = "";
    public String confirmStatus = "";
    public String feeStatus = "";
    public String gpsSendState = "";
    public String gpsSendNo = "";
    public String loanFeeId = "";
    public String carPlateNo = "";
    public String carAssessmentPrice = "";
    public String applyPeriods = "";
    public String doorType = "";
    public String doorNo = "";
    public String doorOwner = "";
    public String approveLimitAmt = "";
    public String carEngineNo = "";
    public String carFrameNo = "";
    public String carColor = "";
    public String takeCarTime = "";
    public String carCardsTime = "";
    public String carUseType = "";
    public String rebackReason = "";
}
