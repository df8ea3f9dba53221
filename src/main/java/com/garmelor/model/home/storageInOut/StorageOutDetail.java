/*
 * Response model for one record rather than a list: data holds a single Data object with String
 * fields, a list of urls and a list of ApproveProgressBean entries. Fields are read and written
 * only through plain getters and setters that store and return references, so lists handed out are
 * the bean's own lists. Data is Serializable, so its lists and their elements are serialized along
 * with the strings.
 */
package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.model.entity.ApproveProgressBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StorageOutDetail extends BaseBean{
    /**
     * Package-private, unlike the public data fields of the list beans beside it, so code outside
     * this package goes through getData and setData; null until set.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Serializing a Data instance also serializes urlList and every ApproveProgressBean in
     * alCarOutApprovalLogList, so those element types have to be serializable or writing the
     * object fails with NotSerializableException.
     */
    public static class Data implements Serializable{
        private String approvalCode;
        private String gmtTime;
        private String modifiedUserCode;
        private String storageOutNo;
        private String storageInNo;
        private String carVinNo;
        private String customerName;
        private String carPlateNo;
        private String applyDeptName;
        private String disposeAmt;
        private String status;
        private String carPickerName;
        private String carPickerPhone;
        private String carPickerCertNo;
        private String carPickerDetp;
        private String disposeResult;
        private String carLicenceFlag;
        private String applyTime;
        private String applyUserCode;
        /**
         * Declared as ArrayList rather than List, so setUrlList accepts only an ArrayList and
         * callers of getUrlList can rely on ArrayList methods; ArrayList itself is Serializable.
         */
        private ArrayList<String> urlList;
        /**
         * Null until set; callers that iterate it should check for null first.
         */
        private List<ApproveProgressBean> alCarOutApprovalLogList;

        public String getApplyUserCode() {
            return applyUserCode;
        }

        public void setApplyUserCode(String applyUserCode) {
            this.applyUserCode = applyUserCode;
        }

        /**
         * Returns the stored list itself, so adding to or clearing the result changes this record.
         */
        public ArrayList<String> getUrlList() {
            return urlList;
        }

        public void setUrlList(ArrayList<String> urlList) {
            this.urlList = urlList;
        }

        public String getApprovalCode() {
            return approvalCode;
        }

        public void setApprovalCode(String approvalCode) {
            this.approvalCode = approvalCode;
        }

        public String getStorageOutNo() {
            return storageOutNo;
        }

        public void setStorageOutNo(String storageOutNo) {
            this.storageOutNo = storageOutNo;
        }

        public String getGmtTime() {
            return gmtTime;
        }

        public String getDisposeResult() {
            return disposeResult;
        }

        public void setDisposeResult(String disposeResult) {
            this.disposeResult = disposeResult;
        }

        public void setGmtTime(String gmtTime) {
            this.gmtTime = gmtTime;
        }

        public String getCarVinNo() {
            return carVinNo;
        }

        public void setCarVinNo(String carVinNo) {
            this.carVinNo = carVinNo;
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

        public String getApplyDeptName() {
            return applyDeptName;
        }

        public void setApplyDeptName(String applyDeptName) {
            this.applyDeptName = applyDeptName;
        }

        /**
         * disposeAmt is a String like the other fields, so arithmetic on it needs parsing first.
         */
        public String getDisposeAmt() {
            return disposeAmt;
        }

        public void setDisposeAmt(String disposeAmt) {
            this.disposeAmt = disposeAmt;
        }

        /**
         * Returns status as stored, null included; unlike StorageInHistoryBean.Data.getStatus,
         * there is no fallback to another field.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCarPickerName() {
            return carPickerName;
        }

        public void setCarPickerName(String carPickerName) {
            this.carPickerName = carPickerName;
        }

        public String getCarPickerPhone() {
            return carPickerPhone;
        }

        public void setCarPickerPhone(String carPickerPhone) {
            this.carPickerPhone = carPickerPhone;
        }

        public String getCarPickerCertNo() {
            return carPickerCertNo;
        }

        public void setCarPickerCertNo(String carPickerCertNo) {
            this.carPickerCertNo = carPickerCertNo;
        }

        /**
         * The field name carPickerDetp is kept as written; StorageOutinputBean uses the same name,
         * so the two can be paired field by field.
         */
        public String getCarPickerDetp() {
            return carPickerDetp;
        }

        public void setCarPickerDetp(String carPickerDetp) {
            this.carPickerDetp = carPickerDetp;
        }



        /**
         * carLicenceFlag is a String here and in StorageOutinputBean, so values can be copied
         * across without conversion.
         */
        public String getCarLicenceFlag() {
            return carLicenceFlag;
        }

        public void setCarLicenceFlag(String carLicenceFlag) {
            this.carLicenceFlag = carLicenceFlag;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getModifiedUserCode() {
            return modifiedUserCode;
        }

        public void setModifiedUserCode(String modifiedUserCode) {
            this.modifiedUserCode = modifiedUserCode;
        }

        /**
         * Returns the stored list without copying; it is null when no log list has been set.
         */
        public List<ApproveProgressBean> getAlCarOutApprovalLogList() {
            return alCarOutApprovalLogList;
        }

        public void setAlCarOutApprovalLogList(List<ApproveProgressBean> alCarOutApprovalLogList) {
            this.alCarOutApprovalLogList = alCarOutApprovalLogList;
        }

    }
}
