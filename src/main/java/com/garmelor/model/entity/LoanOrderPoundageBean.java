/*
 * Holds one fee payment behind getters and setters: date, paying company number and name, account,
 * bank, amount and a list of document attachment strings. Every field starts as an empty string or
 * an empty list, so a fresh bean reads no nulls until a setter is given null.
 */
package com.garmelor.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 支付手续费
 */
public class LoanOrderPoundageBean{

    private String paymentDate = "";
    private String paymentCorpNo = "";
    private String paymentCorpName = "";
    private String paymentAcct = "";
    private String paymentBank = "";
    private String paymentAmt = "";
    /**
     * Starts as an empty ArrayList; setDocAttrList replaces it, and passing null there makes
     * getDocAttrList return null.
     */
    private List<String> docAttrList = new ArrayList<>();

    /**
     * Returns the held list itself, so callers who add to it change this bean directly.
     */
    public List<String> getDocAttrList() {
        return docAttrList;
    }

    public void setDocAttrList(List<String> docAttrList) {
        this.docAttrList = docAttrList;
    }


    /**
     * Renders each string field wrapped in single quotes and the list by its own toString; for
     * example, paymentAmt 100 shows as paymentAmt='100'.
     */
    @Override
    public String toString() {
        return "LoanOrderPoundageBean{" +
                "paymentDate='" + paymentDate + '\'' +
                ", paymentCorpNo='" + paymentCorpNo + '\'' +
                ", paymentCorpName='" + paymentCorpName + '\'' +
                ", paymentAcct='" + paymentAcct + '\'' +
                ", paymentBank='" + paymentBank + '\'' +
                ", paymentAmt='" + paymentAmt + '\'' +
                ", docAttrList=" + docAttrList +
                '}';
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
