/*
 * Extends BaseBean with a list of result-call-check rows kept in private fields behind getters and
 * setters. getTaskTypeString maps a row's task type code to a display label. The nested
 * OrderStatus enum pairs each order state code with its label. Nothing here links orderState to
 * OrderStatus, so callers compare a row's code against getCode themselves.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 结果呼查 ->  列表
 */
public class DebtListEntity extends BaseBean {
    /**
     * Null until set; getData returns this same list, so callers must null-check it, and any
     * change to the returned list alters the bean.
     */
    private List<DebtListData> data;

    public List<DebtListData> getData() {
        return data;
    }

    public void setData(List<DebtListData> data) {
        this.data = data;
    }

    /**
     * One row; every field is a string, so state codes and dates are compared and shown as text,
     * not as numbers or dates.
     */
    public static class DebtListData {
        private String expectFinishDate;
        private String orderCode;
        private String loanNo;
        private String memberName;
        private String memberMobile;
        private String productName;
        /**
         * orderState holds a raw state code and orderStateName a separate label; no code here
         * keeps the two in step, so setting one leaves the other unchanged.
         */
        private String orderState;
        private String loanDate;
        private String gmtCreate;
        private String orderSourceType;
        private String publishDate;
        private String getUserName;     //领取人
        private String getOfficeName;
        private String publishType;
        private String orderStateName;

        /**
         * These field names begin with get, which is why their accessors are named
         * getGetOrderState and getGetOrderName.
         */
        private String getOrderState;
        private String getOrderName;
        private String taskType;

        public String getGetOrderState() {
            return getOrderState;
        }

        public void setGetOrderState(String getOrderState) {
            this.getOrderState = getOrderState;
        }

        public String getGetOrderName() {
            return getOrderName;
        }

        public void setGetOrderName(String getOrderName) {
            this.getOrderName = getOrderName;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getExpectFinishDate() {
            return expectFinishDate;
        }

        public void setExpectFinishDate(String expectFinishDate) {
            this.expectFinishDate = expectFinishDate;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getLoanNo() {
            return loanNo;
        }

        public void setLoanNo(String loanNo) {
            this.loanNo = loanNo;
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

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getLoanDate() {
            return loanDate;
        }

        public void setLoanDate(String loanDate) {
            this.loanDate = loanDate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getOrderSourceType() {
            return orderSourceType;
        }

        public void setOrderSourceType(String orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getGetUserName() {
            return getUserName;
        }

        public void setGetUserName(String getUserName) {
            this.getUserName = getUserName;
        }

        public String getGetOfficeName() {
            return getOfficeName;
        }

        public void setGetOfficeName(String getOfficeName) {
            this.getOfficeName = getOfficeName;
        }

        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getOrderStateName() {
            return orderStateName;
        }

        public void setOrderStateName(String orderStateName) {
            this.orderStateName = orderStateName;
        }

        /**
         * Maps the task type code to a label: 1 restore GPS, 2 home visit, 3 repossession
         * collection, 4 due-repayment collection. For example, taskType 3 returns the third label,
         * and a value such as 5 or an empty string gets the other label.
         */
        public String getTaskTypeString() {
            String string;

            // taskType must be non-null, because a switch on a null String throws
            // NullPointerException instead of reaching default.
            switch (getTaskType()) {
                case "1":
                    string = "恢复GPS";
                    break;
                case "2":
                    string = "家访";
                    break;
                case "3":
                    string = "收车催收";
                    break;
                case "4":
                    string = "应还款催收";
                    break;

                // Catches every unmatched code, so an unknown task type still gets a label instead
                // of null.
                default:
                    string = "其他";
                    break;
            }

            return string;
        }

        /**
         * Pairs each order state code with its display label; the codes fall into groups 1x, 2x
         * and 3x, plus a single 50 for the same-day entry.
         */
        public enum OrderStatus {
            WAIT_APPROVAL("11", "待审批"),
            INITIAL_REVIEW("12", "初审退回"),

            DRAFT("21", "草稿"),
            PUSH_ORDER_APPROVAL("22", "派单审批中"),
            APPROVAL_RETURN("23", "审批退回"),

            WAIT_ORDERS("31", "待接单"),
            PROCESSING("32", "处理中"),
            PROCESSED("33", "已处理"),
            SECOND_APPROVAL("34", "二次审批中"),
            COMPLETED("35", "已完成"),

            TODAY("50", "当天");

            private String code;

            private String string;


            /**
             * Stores the code and label given by each constant; an enum constructor runs once per
             * constant when the enum class loads.
             */
            private OrderStatus(String code, String string) {
                this.code = code;
                this.string = string;

            }

            public String getCode() {
                return code;
            }

            /**
             * Rewrites the code on the shared constant itself, so every holder of this constant
             * sees the new value from then on; setString does the same for the label.
             */
            public void setCode(String code) {
                this.code = code;
            }

            public String getString() {
                return string;
            }

            public void setString(String string) {
                this.string = string;
            }
        }
    }
}
