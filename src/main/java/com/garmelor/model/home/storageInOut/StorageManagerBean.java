/*
 * Response model whose data list holds per-storage records; each Data record carries storageNo,
 * storageAddress and four count-named fields, the same names used in ChooseAarageBean.Data, with
 * getters and setters.
 */
package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class StorageManagerBean extends BaseBean{

   /**
    * Public and also returned by getData as the same reference, so changing either changes both;
    * null until set.
    */
   public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Fields have package access, so classes in this package can read them without the
         * getters; all are Strings and stay null until set.
         */
        String storageNo;
        String storageAddress;
        String parkingNum;
        String useNum;
        String remainPark;
        String disableNum;

        public String getStorageNo() {
            return storageNo;
        }

        public void setStorageNo(String storageNo) {
            this.storageNo = storageNo;
        }

        public String getStorageAddress() {
            return storageAddress;
        }

        public void setStorageAddress(String storageAddress) {
            this.storageAddress = storageAddress;
        }

        public String getParkingNum() {
            return parkingNum;
        }

        public void setParkingNum(String parkingNum) {
            this.parkingNum = parkingNum;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public String getRemainPark() {
            return remainPark;
        }

        public void setRemainPark(String remainPark) {
            this.remainPark = remainPark;
        }

        public String getDisableNum() {
            return disableNum;
        }

        public void setDisableNum(String disableNum) {
            this.disableNum = disableNum;
        }

    }
}
