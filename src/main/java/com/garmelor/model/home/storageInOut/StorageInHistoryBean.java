/*
 * Response model holding a list of history records, each Data record keeping private String fields
 * behind getters and setters. The only logic is getStatus, which falls back from status to
 * approvalStatus, so a record shows a status even when only the approval one was filled.
 */
package com.garmelor.model.home.storageInOut;

import android.text.TextUtils;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class StorageInHistoryBean extends BaseBean{
    /**
     * Public and also reachable through getData and setData; both routes share the same list
     * reference, and it stays null until set.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String storageInNo;
        private String customerName;
        private String carPlateNo;
        private String applyTime;
        private String status;
        private String storageOutNo;
        private String outStorageBillDocUrl;
        private String approvalStatus;

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getStorageOutNo() {
            return storageOutNo;
        }

        public void setStorageOutNo(String storageOutNo) {
            this.storageOutNo = storageOutNo;
        }

        public String getOutStorageBillDocUrl() {
            return outStorageBillDocUrl;
        }

        public void setOutStorageBillDocUrl(String outStorageBillDocUrl) {
            this.outStorageBillDocUrl = outStorageBillDocUrl;
        }

        /**
         * Never returns null: if status is null or empty it uses approvalStatus, and if that is
         * also null or empty it returns "". Example: status null and approvalStatus "A" gives "A";
         * status "B" gives "B" whatever approvalStatus holds.
         */
        public String getStatus() {
            return TextUtils.isEmpty(status) ? TextUtils.isEmpty(approvalStatus) ? "" : approvalStatus : status;
        }

        /**
         * Stores the raw value; storing "" here makes getStatus fall back to approvalStatus.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStorageInNo() {
            return storageInNo;
        }

        public void setStorageInNo(String storageInNo) {
            this.storageInNo = storageInNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCarPlateNo() {
            return carPlateNo;
        }

        public void setCarPlateNo(String carPlateNo) {
            this.carPlateNo = carPlateNo;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

    }
}
