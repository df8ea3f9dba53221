/*
 * Response model whose data list holds search results, one Data record per match, each a set of
 * private String fields with plain getters and setters. Data is Serializable, so a single record
 * can be serialized on its own, apart from the bean that carried it.
 */
package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class StorageInSearchBean extends BaseBean{
    /**
     * Holds plain Data records and stays null until set; getData returns this same list, not a
     * copy.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * All fields are Strings, which are serializable, so records serialize as they stand; adding a
     * field whose type is not Serializable would make serializing a record throw
     * NotSerializableException.
     */
    public static class Data implements Serializable{
        private String storageInNo;
        private String storageAddress;
        private String applyTime;
        private String carVinNo;
        private String carPlateNo;
        private String memberName;
        private String certNo;
        private String loanNo;
        /**
         * Held as a String like the other fields, so any arithmetic on the amount needs parsing
         * first.
         */
        private String approveLimitAmt;

        public String getStorageAddress() {
            return storageAddress;
        }

        public void setStorageAddress(String storageAddress) {
            this.storageAddress = storageAddress;
        }

        public String getStorageInNo() {
            return storageInNo;
        }

        public void setStorageInNo(String storageInNo) {
            this.storageInNo = storageInNo;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getCarVinNo() {
            return carVinNo;
        }

        public void setCarVinNo(String carVinNo) {
            this.carVinNo = carVinNo;
        }

        public String getCarPlateNo() {
            return carPlateNo;
        }

        public void setCarPlateNo(String carPlateNo) {
            this.carPlateNo = carPlateNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getLoanNo() {
            return loanNo;
        }

        public void setLoanNo(String loanNo) {
            this.loanNo = loanNo;
        }

        public String getApproveLimitAmt() {
            return approveLimitAmt;
        }

        public void setApproveLimitAmt(String approveLimitAmt) {
            this.approveLimitAmt = approveLimitAmt;
        }
    }
}
