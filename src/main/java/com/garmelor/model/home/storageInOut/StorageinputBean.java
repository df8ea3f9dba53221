/*
 * A mutable holder for the storage-in form: nine text fields and a UrlsBean of six URL lists. The
 * scalar fields each have a getter and a setter. UrlsBean has only setters, so its lists are
 * written here and are read back only when the whole object is serialized.
 */
package com.garmelor.model.home.storageInOut;

import java.util.ArrayList;

/**
 * The storage-in form as the input screen hands it to its presenter. urls is sent as one JSON
 * string.
 */
public class StorageinputBean {

    private String customerName;
    private String certNo;
    private String carPlateNo;
    private String carVinNo;
    private String loanNo;
    private String loanAmt;
    private String drivingLicenseFlag;
    private String carKeyFlag;
    private String carOtherGoods;
    private UrlsBean urls;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public String getCarVinNo() {
        return carVinNo;
    }

    public void setCarVinNo(String carVinNo) {
        this.carVinNo = carVinNo;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    public String getDrivingLicenseFlag() {
        return drivingLicenseFlag;
    }

    public void setDrivingLicenseFlag(String drivingLicenseFlag) {
        this.drivingLicenseFlag = drivingLicenseFlag;
    }

    public String getCarKeyFlag() {
        return carKeyFlag;
    }

    public void setCarKeyFlag(String carKeyFlag) {
        this.carKeyFlag = carKeyFlag;
    }

    public String getCarOtherGoods() {
        return carOtherGoods;
    }

    public void setCarOtherGoods(String carOtherGoods) {
        this.carOtherGoods = carOtherGoods;
    }

    /**
     * This returns the stored UrlsBean itself, so changes made through it change this form.
     */
    public UrlsBean getUrls() {
        return urls;
    }

    /**
     * This replaces the whole group object. Any group never set on the new UrlsBean stays null.
     */
    public void setUrls(UrlsBean urls) {
        this.urls = urls;
    }

    /**
     * The six photo/video groups; the field names are the JSON keys the detail call returns in
     * sources.
     */
    public static class UrlsBean {
        /**
         * These names are the same as the sources keys in StorageInDetailBean.SourcesBean, so a
         * submitted form and a loaded record use the same group names. Renaming one would break
         * that match.
         */
        private ArrayList<String> PLATEITEM;
        private ArrayList<String> PLATENO;
        private ArrayList<String> VIN;
        private ArrayList<String> KEYANDCARD;
        private ArrayList<String> INSTORETIME;
        private ArrayList<String> INSTOREPERANDCAR;

        /**
         * Each setter stores the caller's list itself, not a copy. A later add or remove on that
         * list still shows up in the bean.
         */
        public void setPLATEITEM(ArrayList<String> PLATEITEM) {
            this.PLATEITEM = PLATEITEM;
        }

        public void setPLATENO(ArrayList<String> PLATENO) {
            this.PLATENO = PLATENO;
        }

        public void setVIN(ArrayList<String> VIN) {
            this.VIN = VIN;
        }

        public void setKEYANDCARD(ArrayList<String> KEYANDCARD) {
            this.KEYANDCARD = KEYANDCARD;
        }

        public void setINSTORETIME(ArrayList<String> INSTORETIME) {
            this.INSTORETIME = INSTORETIME;
        }

        public void setINSTOREPERANDCAR(ArrayList<String> INSTOREPERANDCAR) {
            this.INSTOREPERANDCAR = INSTOREPERANDCAR;
        }
    }
}
