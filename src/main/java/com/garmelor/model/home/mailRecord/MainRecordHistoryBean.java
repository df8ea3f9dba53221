/*
 * BaseBean response whose data field is an empty nested Data type.
 */
package com.garmelor.model.home.mailRecord;

import com.garmelor.basecore.http.BaseBean;

public class MainRecordHistoryBean extends BaseBean {

    Data data;

    public static class Data {
    }

}
