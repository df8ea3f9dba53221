/*
 * Extends BaseBean with one result-call-check detail, held in private fields that are reached only
 * through getters and setters. DataBean carries the order's identity, handling notes, vehicle
 * receipt and storage fields, task type, handling time and state as strings, plus a list of
 * AttListBean attachments. Each attachment gives a URL, a suffix type and a name. None of the
 * accessors validates or converts anything, so a field that was never set stays null.
 */
package com.garmelor.model.debt;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 结果呼查详情
 */
public class DebtResultInfoBean extends BaseBean {
    /**
     * Null until setData is called or a value is filled in, so callers must check it before
     * reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String orderCode;
        private String dealInfo;
        private String createUserCode;
        private String gmtCreate;
        /**
         * The vehicle receipt, parking spot, entry date and manager fields are dates and names
         * held as plain strings, so any date arithmetic needs parsing first.
         */
        private String carReceiveDate;
        private String carport;
        private String carInportDate;
        private String carManager;
        private String taskType;
        private String dealTime;
        private String orderState;
        /**
         * Stays null when never set, so code that iterates it must guard for null rather than
         * expect an empty list.
         */
        private List<AttListBean> attList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getDealInfo() {
            return dealInfo;
        }

        public void setDealInfo(String dealInfo) {
            this.dealInfo = dealInfo;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getCarReceiveDate() {
            return carReceiveDate;
        }

        public void setCarReceiveDate(String carReceiveDate) {
            this.carReceiveDate = carReceiveDate;
        }

        public String getCarport() {
            return carport;
        }

        public void setCarport(String carport) {
            this.carport = carport;
        }

        public String getCarInportDate() {
            return carInportDate;
        }

        public void setCarInportDate(String carInportDate) {
            this.carInportDate = carInportDate;
        }

        public String getCarManager() {
            return carManager;
        }

        public void setCarManager(String carManager) {
            this.carManager = carManager;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean's attachments.
         */
        public List<AttListBean> getAttList() {
            return attList;
        }

        /**
         * Keeps the caller's list reference as it is; later changes the caller makes to that list
         * show through getAttList.
         */
        public void setAttList(List<AttListBean> attList) {
            this.attList = attList;
        }

        /**
         * One attachment entry; the suffix type is a string separate from the name and URL, and
         * none of the three is checked for format or null.
         */
        public static class AttListBean {

            private String attUrl;
            private String attSuffixType;
            private String attName;

            public String getAttUrl() {
                return attUrl;
            }

            public void setAttUrl(String attUrl) {
                this.attUrl = attUrl;
            }

            public String getAttSuffixType() {
                return attSuffixType;
            }

            public void setAttSuffixType(String attSuffixType) {
                this.attSuffixType = attSuffixType;
            }

            public String getAttName() {
                return attName;
            }

            public void setAttName(String attName) {
                this.attName = attName;
            }
        }
    }


}
