/*
 * Wraps a list of BillDetailEntity rows in a BaseBean subclass.
 */
package com.garmelor.model.workbench;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class BillDetailBean extends BaseBean {

    public List<BillDetailEntity> data;

}
