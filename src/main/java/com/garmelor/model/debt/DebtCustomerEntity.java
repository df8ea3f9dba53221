/*
 * Extends BaseBean with a list of customer rows, each holding name, status, mobile, product,
 * project number, member number and a date as strings.
 */
package com.garmelor.model.debt;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DebtCustomerEntity extends BaseBean {

    public List<Data> data;

    public class Data implements Serializable {

        public String name;
        public String status;
        public String mobile;
        public String product;
        public String projectNo;
        public String memberNo;
        public String date;
    }
}
