/*
 * Flat outgoing fee payment payload. Attachments travel as the single String docAttr, not as a
 * list.
 */
package com.garmelor.model.entity;

//手续费信息
public class PoundageInfoVO {
    public String loanNo;
    public String loanFeeId;
    public String paymentCorpNo;
    public String paymentDate;
    public String paymentAcct;
    public String paymentBank;
    public String paymentCorpName;
    public String docAttr; //附件列表
}
