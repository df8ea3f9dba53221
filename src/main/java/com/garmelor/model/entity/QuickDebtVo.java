/*
 * Quick debt request payload. Every field defaults to an empty string, and list is a String.
 */
package com.garmelor.model.entity;

public class QuickDebtVo {
    public String loanNo = "";
    public String remindType = "";
    public String applyTime = "";
    public String applyReason = "";
    public String list = "";
}
