/*
 * Extends BaseBean with one financing record: loan and product numbers and names, funder, down
 * payment, deposit, term, repayment mode, per-period amounts, rates, operating mode and approved
 * limit.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

/**
 * @description 融资
 */
public class FinaceInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String loanNo;                  // 借款编号
        public String productNo;              // 产品编号
        public String productName;            // 产品名称
        public String capitalName;            // 资金方名称
        public String capitalNo;              // 资金方编号
        /**
         * Money amounts and rates are kept as strings, so any sum or comparison needs parsing
         * first, and a missing value stays null.
         */
        public String firstPayMoney;          // 首付款
        public String cashDeposit;            // 押金
        public String loanPeriods;            // 贷款期限
        public String repaymentMode;          // 还款方式
        public String firstRepayAmt;          // 首期还款
        public String everyRepayAmt;          // 每期还款
        public String loanNominalRate;        // 名义利率
        public String everyRepayInter;        // 每期利息
        public String everyRepayPrin;         // 每期本金
        public String everyRepayRental;       // 每期租金
        public String operatingMode;          // 运营模式
        public String approveLimitAmt;        // 核准额度
        public String capitalRate;            // 资金利率

    }
}
