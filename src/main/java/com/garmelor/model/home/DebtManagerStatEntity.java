/*
 * Response wrapper holding four order and collection counters as strings, each defaulting to "0"
 * so an omitted counter reads as zero.
 */
package com.garmelor.model.home;

import com.garmelor.basecore.http.BaseBean;

public class DebtManagerStatEntity extends BaseBean {
    public Data data;

    public static class Data {

        public String receiveOrderCount = "0";
        public String receiveOrderToday = "0";
        public String sucCollection = "0";
        public String sucCollectionToday = "0";
    }
}
