/*
 * Extends BaseBean with one result detail: an order code, its state and a nested list of history
 * records, each holding audit info, state, type, number and creation time.
 */
package com.garmelor.model.debt;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class DebtResultDetailBean extends BaseBean {

    public Data data;

    public static class Data {
        public String orderCode;
        public String state;
        public List<HistoryVOListBean> historyVOList;

        public static class HistoryVOListBean {

            public String auditInfo;
            public String orderCode;
            public String auditState;
            public String gmtCreate;
            public String auditNo;
            public String auditType;
            public String id;

        }
    }
}
