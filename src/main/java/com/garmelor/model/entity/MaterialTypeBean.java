/*
 * Response bean whose data is a list of document types, each tied to a productNo and marked by
 * isUpload.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MaterialTypeBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String docCode;
        public String docName;
        public String productNo;
        /**
         * isUpload is a primitive, so it is false until set.
         */
        public boolean isUpload;
    }
}
