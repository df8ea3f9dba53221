/*
 * Extends BaseBean with a list of corporate entries of id, number, name and credit code; toString
 * yields corpName, or null when unset.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class FeeCorpBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String corpNo;
        public String corpName;
        public String creditCode;

        @Override
        public String toString() {
            return corpName;
        }
    }
}
