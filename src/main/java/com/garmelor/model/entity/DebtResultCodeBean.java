/*
 * Extends BaseBean with a two-level result code tree: each Serializable entry has a code, a
 * description and a list of sub-codes, and each sub-code repeats its parent's code and description
 * beside its own.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 结果回传 结果代码
 */
public class DebtResultCodeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String code;
        public String dec;
        public List<SubCodeListBean> subCodeList;

        public static class SubCodeListBean implements Serializable {

            public String parentCode;
            public String subCode;
            public String parentDec;
            public String subDec;
        }
    }
}
