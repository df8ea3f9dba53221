/*
 * Carries a response whose payload is a list of flat records, each with ten string fields for one
 * compensation entry on a loan. The class extends BaseBean, so whatever that class declares
 * travels alongside the data list. The nested DataBean is static, so it can be built or parsed
 * without an enclosing instance.
 */
package com.garmelor.model.loanAgent;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class LoanAgentBackBean extends BaseBean{

    /**
     * Stays null until setData or a parser fills it, so callers should check getData for null
     * before iterating. The getter hands back the same list object, so changes made through it
     * show in this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every value is held as a string, amounts and counts included, so text arrives and leaves
     * exactly as received. Callers that do arithmetic must parse it and cope with blank or
     * non-numeric text.
     */
    public static class DataBean {
        private String returnMoney;
        private String compensationId;
        private String compeDetailNo;
        /**
         * loanNo, repayCompensationAmt, overDueDay, memberName, memberMobile and productName have
         * the same names as fields of ItemLoanAgentSelector. Code that moves values between the
         * two types can match them by name.
         */
        private String loanNo;
        private String compensationPeriod;
        private String repayCompensationAmt;
        private String overDueDay;
        private String memberName;
        private String memberMobile;
        private String productName;

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getCompensationId() {
            return compensationId;
        }

        public void setCompensationId(String compensationId) {
            this.compensationId = compensationId;
        }

        public String getCompeDetailNo() {
            return compeDetailNo;
        }

        public void setCompeDetailNo(String compeDetailNo) {
            this.compeDetailNo = compeDetailNo;
        }

        public String getLoanNo() {
            return loanNo;
        }

        public void setLoanNo(String loanNo) {
            this.loanNo = loanNo;
        }

        public String getCompensationPeriod() {
            return compensationPeriod;
        }

        public void setCompensationPeriod(String compensationPeriod) {
            this.compensationPeriod = compensationPeriod;
        }

        public String getRepayCompensationAmt() {
            return repayCompensationAmt;
        }

        public void setRepayCompensationAmt(String repayCompensationAmt) {
            this.repayCompensationAmt = repayCompensationAmt;
        }

        public String getOverDueDay() {
            return overDueDay;
        }

        public void setOverDueDay(String overDueDay) {
            this.overDueDay = overDueDay;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
