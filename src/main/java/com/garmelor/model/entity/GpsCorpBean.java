/*
 * Extends BaseBean with GPS vendor entries; Gson maps the JSON key code onto codeX, and toString
 * yields vendorName, or null when unset.
 */
package com.garmelor.model.entity;

import com.google.gson.annotations.SerializedName;
import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 生成GPS厂家
 */
public class GpsCorpBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String gpsVendorNo;
        public String vendorName;
        public String regionNo;
        public String regionName;
        /**
         * This is the only field here that needs SerializedName; the others match the JSON key
         * names.
         */
        @SerializedName("code")
        public String codeX;

        @Override
        public String toString() {
            return vendorName;
        }
    }
}
