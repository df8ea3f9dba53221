/*
 * Holds a parsed response whose data is a list of overdue records, each carrying customer,
 * project, amount, period and status fields as text, plus an isDebting flag and a record string.
 */
package com.garmelor.model.overdue;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class OverdueEntity extends BaseBean {

    /**
     * date :
     * projectNo :
     * mobile :
     * name :
     * product :
     * overdueSum :
     * status :
     * period :
     * overduePeriod :
     * isDebting : false
     */

    public List<Data> data;

    public class Data {
        public String date;
        public String projectNo;
        public String mobile;
        public String name;
        public String product;
        public String overdueSum;
        public String status;
        public String period;
        public String overduePeriod;
        public boolean isDebting;
        public String record;
    }


}
