/*
 * Extends BaseBean with a list of Serializable customer rows: product, dealer and member, loan
 * status and post-loan status codes with their names, repayment dates and counts, address with
 * region codes, and reminder fields.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 我的客户列表
 */
public class MClientBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String productName;        //产品名称
        public String merchantName;       //经销商
        public String memberName;         //客户名称
        /**
         * loanBalance is the only field not typed String, so its runtime type depends on how it is
         * filled, and readers must check it before casting or formatting.
         */
        public Object loanBalance;        //贷款余额
        public String loanDate;           //放款日期
        public String loanStatus;         //贷款状态
        public String loanStatusName;     //贷款状态名称
        public String memberNo;           //客户编号
        public String latelyRepaymentDate;//最近一次还款日
        public String address;            //地址
        public String certNo;             //身份证号
        public String merchantNo;         //经销商编号
        public String productNo;          //产品编号
        public String loanNo;             //借款编号
        public String memberMobile;       //客户手机号
        public String loanLimitAmt;       //借款金额
        /**
         * Day counts, periods and amounts such as latelyDays, loanPeriods and loanLimitAmt are
         * strings, so arithmetic needs parsing first.
         */
        public String latelyDays;         //距离最近一次还款日
        public String districtName;       //区
        public String provinceName;       //省
        public String cityName;           //市
        public String repaymentDay;       //待还款日
        public String districtNode;       //区编号
        public String provinceCode;       //省编号
        public String cityCode;           //市编号
        public String loanPeriods;        //借款期限
        public String isApplyRemind;      //是否提醒
        public String remindName;         //提醒人
        public String afterLoanStatus;    //贷后状态
        public String afterLoanStatusName;//贷后状态名称
        public String latelyPeriod;       //已还期数
    }
}
