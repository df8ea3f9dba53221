package com.garmelor.model.entity;

/**
 * @description 融资
 */
public class FinaceInfoVO {

    //申请单号
    public String loanNo = "";

    /*融资信息*/
    //产品编号
    public String productNo = "";

    //产品名称
    public String productName = "";

    /**
     * packageNo and packageName, like productNo and productName, travel as a pair. Set both
     * together.
     */
    public String packageNo = "";

    public String packageName = "";

    //计划申请金额
    public String applyAmt = "";

    //车辆评定价格
    public String carAssessmentPrice = "";

    //商圈类型
    public String doorType = "";

    //商圈编号
    public String doorNo = "";

    //商圈人员
    public String doorOwner = "";

    /**
     * productSnapNo is sent with the rest and starts as "".
     */
    public String productSnapNo = "";

    //车辆用途
    public String carUseType = "";


}
