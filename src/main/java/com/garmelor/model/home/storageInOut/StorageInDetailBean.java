/*
 * Wraps the detail response of one storage-in record. data carries the customer, loan and vehicle
 * identifiers, the storage place, the licence and key flags, the applicant and approval details,
 * and sources with six URL lists. Data and SourcesBean are both Serializable, so the record and
 * its lists can travel whole in an intent. Every field has only a getter, so values come from the
 * parsed response and are never changed here.
 */
package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One storage-in record with its approval state and the six photo/video groups.
 */
public class StorageInDetailBean extends BaseBean {

    /**
     * This is null until the response fills it, so readers must check it before they use the
     * record.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Serializable, since the whole record is passed to StorageInInputActivity for re-editing.
     */
    public static class Data implements Serializable {
        private String storageInNo;
        private String customerName;
        private String certNo;
        private String loanNo;
        /**
         * The loan amount is text, like every other scalar field here, so any arithmetic needs
         * parsing first.
         */
        private String loanAmt;
        private String carPlateNo;
        private String carVinNo;
        private String storageName;
        private String storageAddress;
        /**
         * "1" 有, "-1" 无.
         */
        private String drivingLicenseFlag;
        private String carKeyFlag;
        private String carOtherGoods;
        private String applyTime;
        private String applyUserName;
        /**
         * "1" 待审批, "2" 审批通过, "-1" 已撤回, "-2" 未通过.
         */
        private String approvalStatus;
        private String approvalUserCode;
        private String approvalUserName;
        private String approveRoleName;
        private String approvalTime;
        private String approvalOpinion;
        /**
         * These are the media groups of the record. Their names match StorageinputBean.UrlsBean
         * one to one, so when the record is edited again each list can go back into the matching
         * form group.
         */
        private SourcesBean sources;

        public String getStorageInNo() {
            return storageInNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getLoanNo() {
            return loanNo;
        }

        public String getLoanAmt() {
            return loanAmt;
        }

        public String getCarPlateNo() {
            return carPlateNo;
        }

        public String getCarVinNo() {
            return carVinNo;
        }

        public String getStorageName() {
            return storageName;
        }

        public String getStorageAddress() {
            return storageAddress;
        }

        public String getDrivingLicenseFlag() {
            return drivingLicenseFlag;
        }

        public String getCarKeyFlag() {
            return carKeyFlag;
        }

        public String getCarOtherGoods() {
            return carOtherGoods;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getApprovalUserCode() {
            return approvalUserCode;
        }

        public String getApprovalUserName() {
            return approvalUserName;
        }

        public String getApproveRoleName() {
            return approveRoleName;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public String getApprovalOpinion() {
            return approvalOpinion;
        }

        public SourcesBean getSources() {
            return sources;
        }

        /**
         * The URL lists of the six groups, named as in StorageinputBean.UrlsBean.
         */
        public static class SourcesBean implements Serializable {
            /**
             * Each list is declared as ArrayList rather than List. ArrayList is itself
             * Serializable, which keeps SourcesBean serializable as a whole. The upper-case names
             * are the keys of the sources object and must match those keys exactly, or the lists
             * are not filled.
             */
            private ArrayList<String> PLATEITEM;
            private ArrayList<String> PLATENO;
            private ArrayList<String> VIN;
            private ArrayList<String> KEYANDCARD;
            private ArrayList<String> INSTORETIME;
            private ArrayList<String> INSTOREPERANDCAR;

            public ArrayList<String> getPLATEITEM() {
                return PLATEITEM;
            }

            public ArrayList<String> getPLATENO() {
                return PLATENO;
            }

            public ArrayList<String> getVIN() {
                return VIN;
            }

            public ArrayList<String> getKEYANDCARD() {
                return KEYANDCARD;
            }

            public ArrayList<String> getINSTORETIME() {
                return INSTORETIME;
            }

            public ArrayList<String> getINSTOREPERANDCAR() {
                return INSTOREPERANDCAR;
            }
        }
    }
}
