/*
 * Serializable order entry carrying loan and dispatch numbers, take-order status and times, debtor
 * name and mobile, loan and product status, repayment period and date, address and overdue
 * figures. Every field defaults to an empty string, so reading one yields null only if it was set
 * to null.
 */
package com.garmelor.model.home;

import java.io.Serializable;

public class WaitReceiveOrderEntity implements Serializable {

    public String loanNo = "";
    public String dispatchNo = "";
    public String takeOrderStatus = "";
    public String takeOrderExpireTime = "";
    public String memberName = "";
    public String memberMobile = "";
    public String dispatchType = "";
    public String takeOrderTime = "";
    public String loanStatus = "";
    public String productName = "";
    public String latelyPeriod = "";
    public String latelyRepaymentDate = "";
    public String contactAddress = "";
    public String overdueDay = "";
    public String residueDays = "";
    public String dispatchTime = "";
}
