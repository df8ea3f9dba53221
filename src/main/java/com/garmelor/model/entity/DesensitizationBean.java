/*
 * Extends BaseBean with a list of keyword and value string pairs.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class DesensitizationBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String keyword;
        public String value;
    }
}
