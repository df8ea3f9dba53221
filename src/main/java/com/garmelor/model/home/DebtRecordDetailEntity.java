/*
 * Response wrapper for one record's detail: contact name, mobile and relation, extension time,
 * result note, save time and image URLs. The text fields default to empty strings, while urls
 * stays null if unset.
 */
package com.garmelor.model.home;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class DebtRecordDetailEntity extends BaseBean {

    public Data data;

    public static class Data {

        public String name = "";
        public String mobile = "";
        public String relation = "";
        public String remindExtTime = "";
        public String resultInstruction = "";
        public String saveTime = "";
        public List<String> urls;
    }
}
