/*
 * Serializable holder for one set of values keyed by storageOutNo: details of the car picker,
 * String flags, free text and a UrlsBean of six String lists. Unlike the other beans here, it does
 * not extend BaseBean and has no data wrapper, so it is a value object built and read field by
 * field through getters and setters.
 */
package com.garmelor.model.home.storageInOut;

import java.io.Serializable;
import java.util.List;

public class StorageOutinputBean implements Serializable{

    private String storageOutNo;
    private String carPickerPhone;
    private String carPickerDetp;
    /**
     * Null until setUrls is called; code reading the lists must check it before calling UrlsBean
     * getters.
     */
    private UrlsBean urls;
    /**
     * carKeyFlag and carLicenceFlag are Strings, not booleans, so whatever values the caller
     * stores are kept as given.
     */
    private String carKeyFlag;
    /**
     * The underscore stays in the field and in its getter and setter, so this value does not line
     * up by name with carPickerCertNo in StorageOutDetail.Data and must be copied across by hand.
     */
    private String carPickerCert_no;
    private String carLicenceFlag;
    private String otherGoods;
    private String carPickerName;

    public String getStorageOutNo() {
        return storageOutNo;
    }

    public void setStorageOutNo(String storageOutNo) {
        this.storageOutNo = storageOutNo;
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

    public String getCarPickerCert_no() {
        return carPickerCert_no;
    }

    public void setCarPickerCert_no(String carPickerCert_no) {
        this.carPickerCert_no = carPickerCert_no;
    }

    public String getCarPickerDetp() {
        return carPickerDetp;
    }

    public void setCarPickerDetp(String carPickerDetp) {
        this.carPickerDetp = carPickerDetp;
    }

    public String getCarKeyFlag() {
        return carKeyFlag;
    }

    public void setCarKeyFlag(String carKeyFlag) {
        this.carKeyFlag = carKeyFlag;
    }

    public String getCarLicenceFlag() {
        return carLicenceFlag;
    }

    public void setCarLicenceFlag(String carLicenceFlag) {
        this.carLicenceFlag = carLicenceFlag;
    }

    public String getOtherGoods() {
        return otherGoods;
    }

    public void setOtherGoods(String otherGoods) {
        this.otherGoods = otherGoods;
    }

    public UrlsBean getUrls() {
        return urls;
    }

    public void setUrls(UrlsBean urls) {
        this.urls = urls;
    }


    /**
     * Groups six lists of Strings under upper-case names, each with its own getter and setter; any
     * of them is null when never set, and the getters return the stored lists, not copies.
     */
    public static class UrlsBean implements Serializable {
        /**
         * The accessors repeat the upper-case spelling, so getPLATEITEM and the like are the names
         * code must call.
         */
        private List<String> PLATEITEM;
        private List<String> PLATENO;
        private List<String> VIN;
        private List<String> KEYANDCARD;
        private List<String> INSTORETIME;
        private List<String> INSTOREPERANDCAR;

        public List<String> getPLATEITEM() {
            return PLATEITEM;
        }

        public void setPLATEITEM(List<String> PLATEITEM) {
            this.PLATEITEM = PLATEITEM;
        }


        public List<String> getPLATENO() {
            return PLATENO;
        }

        public void setPLATENO(List<String> PLATENO) {
            this.PLATENO = PLATENO;
        }


        public List<String> getVIN() {
            return VIN;
        }

        public void setVIN(List<String> VIN) {
            this.VIN = VIN;
        }

        public List<String> getKEYANDCARD() {
            return KEYANDCARD;
        }

        public void setKEYANDCARD(List<String> KEYANDCARD) {
            this.KEYANDCARD = KEYANDCARD;
        }

        public List<String> getINSTORETIME() {
            return INSTORETIME;
        }

        public void setINSTORETIME(List<String> INSTORETIME) {
            this.INSTORETIME = INSTORETIME;
        }

        public List<String> getINSTOREPERANDCAR() {
            return INSTOREPERANDCAR;
        }

        public void setINSTOREPERANDCAR(List<String> INSTOREPERANDCAR) {
            this.INSTOREPERANDCAR = INSTOREPERANDCAR;
        }
    }
}
