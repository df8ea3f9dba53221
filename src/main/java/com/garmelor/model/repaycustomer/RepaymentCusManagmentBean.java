/*
 * Holds a parsed response listing repayment customers; each Data entry gives a customer's name,
 * phone, applied product, collection record, project number and loan date as text, plus an
 * isCollected flag.
 */
package com.garmelor.model.repaycustomer;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RepaymentCusManagmentBean extends BaseBean {

    /**
     * data : [{"customerName":"","customerPhone":"","applyProduct":"","collectionRecord":"","projectNumber":"","loanDate":"","isCollected":false}]
     */

    public List<Data> data;

    /**
     * Static, so entries exist without an outer bean; Serializable, so Java serialization can
     * write them.
     */
    public static class Data implements Serializable{
        /**
         * customerName :
         * customerPhone :
         * applyProduct :
         * collectionRecord :
         * projectNumber :
         * loanDate :
         * isCollected : false
         */

        public String customerName;
        public String customerPhone;
        public String applyProduct;
        public String collectionRecord;
        public String projectNumber;
        public String loanDate;
        public boolean isCollected;
    }
}
