/*
 * Holds the payment fields sent when a fee payment is uploaded, behind getters and setters; unlike
 * LoanOrderPoundageBean, it keeps documents in one docAttr string instead of a list.
 */
package com.garmelor.model.entity;

/**
 * Description : 支付手续费上传的bean
 */
public class LoanOrderPoundagePostBean {

    /**
     * There are no defaults, so any field not set stays null, unlike the empty-string defaults in
     * LoanOrderPoundageBean.
     */
    private String paymentAcct;
    private String paymentBank;
    private String paymentAmt;
    /**
     * A single string where LoanOrderPoundageBean keeps a List, so several documents have to be
     * combined into one value before setDocAttr.
     */
    private String docAttr;
    private String paymentDate;
    private String paymentCorpNo;
    private String paymentCorpName;

    public String getDocAttr() {
        return docAttr;
    }

    public void setDocAttr(String docAttr) {
        this.docAttr = docAttr;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentCorpNo() {
        return paymentCorpNo;
    }

    public void setPaymentCorpNo(String paymentCorpNo) {
        this.paymentCorpNo = paymentCorpNo;
    }

    public String getPaymentCorpName() {
        return paymentCorpName;
    }

    public void setPaymentCorpName(String paymentCorpName) {
        this.paymentCorpName = paymentCorpName;
    }

    public String getPaymentAcct() {
        return paymentAcct;
    }

    public void setPaymentAcct(String paymentAcct) {
        this.paymentAcct = paymentAcct;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public String getPaymentAmt() {
        return paymentAmt;
    }

    public void setPaymentAmt(String paymentAmt) {
        this.paymentAmt = paymentAmt;
    }
}
