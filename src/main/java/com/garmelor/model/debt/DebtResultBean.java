/*
 * Extends BaseBean with a list of result-call-check rows; every field of each Data row is kept as
 * a raw string, whether it is a state, a code, a date or a name.
 */
package com.garmelor.model.debt;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * Description : 结果呼查列表
 */
public class DebtResultBean extends BaseBean {

    public List<Data> data;

    public static class Data {
        /**
         * This is a plain field even though its name looks like a getter; getOfficeName below
         * follows the same pattern.
         */
        public String getUserName;
        public String orderState;         //任务状态

        public String taskType;
        public String productName;
        public String expectFinishDate;
        public String orderCode;
        public String loanNo;
        public String memberName;
        public String memberMobile;
        public String loanDate;
        public String gmtCreate;
        public String orderSourceType;
        public String publishDate;
        public String getOfficeName;
        public String publishType;

        public String id;

    }
}
