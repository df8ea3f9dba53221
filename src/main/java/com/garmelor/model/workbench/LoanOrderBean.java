/*
 * Holds a list of loan orders, each a DataBean of public fields with no logic, getters or
 * validation. Most fields are Strings; several amount, rate and time fields are declared Object,
 * and image is a List of Strings. No field has an initializer, so any field left unset stays null.
 */
package com.garmelor.model.workbench;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class LoanOrderBean extends BaseBean {

    /**
     * Null until assigned, since no empty-list default is set, so iterating it needs a null check
     * first.
     */
    public List<DataBean> data;

    /**
     * Static nested, so it can be created without an outer LoanOrderBean instance.
     */
    public static class DataBean {

        public String id;
        public String loanNo;
        public String memberNo;
        public String memberName;
        public String capitalName;
        public String capitalNo;
        public Object capitalRate;

        public String applyTime;
        public String applyAmt;
        public String applyAmtStr;
        public String applyPeriods; //期数
        public String loanPeriods; //还款期数
        public String merchantNo;
        public String merchantName;
        public String merchantUserNo;
        public String merchantUserName;

        /**
         * This field and the other Object fields carry no fixed type, so a reader must check the
         * runtime type before casting the value to a number or text.
         */
        public Object approveTime;
        public Object firstPayMoney;
        public Object firstRepayAmt;
        public Object everyRepayAmt;
        public Object everyRepayRental;
        public Object everyRepayPrin;
        public Object everyRepayInter;
        public String loanStatus;
        public String acctNo;
        public String accType;
        public String acctFlag;
        public String bankCode;
        public String bankName;
        public String carTypeCode;
        public String carTypeName;
        public String certNo;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String districtCode;
        public String districtName;
        public String orderNo;
        public Object cashDeposit;
        /**
         * A list of strings that, like data, starts as null rather than empty.
         */
        public List<String> image;
        public String operatingMode;
        public Object loanNominalRate;
        public String packageName;
        public String packageNo;
        public String loanStatusName;
        public String assessNode;
        public String applyAddress;
        public String productName;
        public String productNo;
        public String loanCarNo;
        public String carBrandCode;
        public String carBrandName;
        public String carDetailNo;
        public String carModel;
        public String carModelName;
        public String loanObject;
        public Object approveLimitAmt;
        public String carType;
        public String carForm;
        public String mobileNo;
        public String latitude;
        public String longitude;
        public String repaymentMode;
        public String step;
    }
}
