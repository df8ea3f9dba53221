/*
 * Response model whose data list holds one Data record per storage site, each a flat set of public
 * String fields read and written directly, with no accessors or logic.
 */
package com.garmelor.model.home.storageInOut;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class ChooseAarageBean extends BaseBean{

    public List<Data> data;

    public static class Data
    {

        /**
         * Every field is a String, including ones named as counts or times, so callers parse any
         * value they compute with.
         */
        public String cityNo;
        public String status;
        public String modifyTime;
        public String parkingNum;
        public String storageNo;
        public String regionNo;
        public String cityName;
        public String disableNum;
        public String regionName;
        public String storageAreaShort;
        public String modifiedUserCode;
        public String contactNumber;
        public String provinceNo;
        public String adminUserName;
        public String provinceName;
        public String id;
        public String createUserCode;
        public String storageName;
        public String adminUserCode;
        public String gmtTime;
        public String useNum;
        public String storageAddress;
        public String remainPark;
    }
}
