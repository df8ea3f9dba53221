/*
 * Response bean whose data is one LoanOrderEntity.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;
import com.garmelor.model.workbench.LoanOrderEntity;

public class OrderInfoBean extends BaseBean {

    public LoanOrderEntity data;
}
