/*
 * A debt-related application record: the loan, member, reminder type, applicant, reason, proxy
 * link and approval state.
 */
package com.garmelor.model.entity;

import java.util.List;

public class MyDebtApplyBean {

    public String loanNo = "";
    public String productName = "";
    public String memberName = "";
    public String memberMobile = "";
    public String loanStatus = "";
    public String loanStatusName = "";
    public String remindType = "";
    public String remindTypeName = "";
    public String applyUser = "";
    public String applyUserName = "";
    public String applyTime = "";
    public String applyReason = "";
    public String proxyUrl = "";
    public String approvalStatus = "";
    public String remark = "";
    public String approvalResult = "";
    /**
     * list is the only field without an empty-string default, so it is null until assigned.
     */
    public List<String> list;

}
