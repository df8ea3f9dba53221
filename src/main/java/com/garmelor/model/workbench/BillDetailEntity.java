/*
 * One bill row whose amounts, dates, status, term and day counts are all kept as unparsed String
 * fields.
 */
package com.garmelor.model.workbench;

public class BillDetailEntity {

    public String collectRepayDate;
    public String collectRentalAmt;
    public String collectDueAmt;
    public String collectRepayPrin;
    public String collectRepayInter;
    public String collectRepayStatus;
    public String collectTotalAmt;
    public String collectTerm;
    public String dueDays;

}
