/*
 * Holds one selectable loan row as a boolean checked flag plus eleven strings, and is serializable
 * because every field is a String or a boolean. The equals method compares the eleven strings
 * through a null-aware helper and leaves out checked. The hashCode method uses loanNo alone, so
 * items that are equal always hash alike, and ticking or unticking a row changes neither result.
 * LoanAgentSelectorBean and LoanAgentDetailBean use this class as the element type of their lists.
 */
package com.garmelor.model.loanAgent;

import java.io.Serializable;

public class ItemLoanAgentSelector implements Serializable{
    /**
     * Has no access modifier, so other classes in this package can read or write it directly.
     * Because equals and hashCode both ignore it, an item can still be found in a list or set
     * after its flag changes.
     */
    boolean checked;
    private String latelyPeriod;
    private String latelyRepaymentDate;
    private String loanNo;
    private String memberMobile;
    private String memberName;
    private String memberNo;
    private String merchantName;
    private String merchantNo;
    private String overDueDay;
    private String productName;
    private String repayCompensationAmt;

    @Override
    public String toString() {
        // Prints all twelve fields, including checked. String concatenation turns a null field
        // into the text null, so nothing here throws on unset values.
        return "ItemLoanAgentSelector{" +
                "checked=" + checked +
                ", latelyPeriod='" + latelyPeriod + '\'' +
                ", latelyRepaymentDate='" + latelyRepaymentDate + '\'' +
                ", loanNo='" + loanNo + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", overDueDay='" + overDueDay + '\'' +
                ", productName='" + productName + '\'' +
                ", repayCompensationAmt='" + repayCompensationAmt + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        ItemLoanAgentSelector old = (ItemLoanAgentSelector) obj;

        // Each flag compares one field of obj with the same field of this. All eleven are computed
        // before the final AND, so a mismatch early on does not stop the later comparisons.
        boolean equals0 = fieldEquals(old.latelyPeriod, this.latelyPeriod);
        boolean equals1 = fieldEquals(old.latelyRepaymentDate, this.latelyRepaymentDate);
        boolean equals2 = fieldEquals(old.loanNo, this.loanNo);
        boolean equals3 = fieldEquals(old.memberMobile, this.memberMobile);
        boolean equals4 = fieldEquals(old.memberName, this.memberName);
        boolean equals5 = fieldEquals(old.memberNo, this.memberNo);
        boolean equals6 = fieldEquals(old.merchantName, this.merchantName);
        boolean equals7 = fieldEquals(old.merchantNo, this.merchantNo);
        boolean equals8 = fieldEquals(old.overDueDay, this.overDueDay);
        boolean equals9 = fieldEquals(old.productName, this.productName);
        boolean equals10 = fieldEquals(old.repayCompensationAmt, this.repayCompensationAmt);

        // True only when all eleven string fields match. Since checked is not compared, a ticked
        // row and an unticked copy of the same data count as equal.
        return equals0 && equals1 && equals2 && equals3 && equals4 &&
                equals5 && equals6 && equals7 && equals8 && equals9 && equals10;
    }

    /**
     * If both values are null it returns true, and if only one is null it returns false. For
     * example, (null, null) gives true and (null, "3") gives false. Otherwise it uses
     * String.equals, so case and surrounding spaces must match exactly.
     */
    private static boolean fieldEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Any two items that equals treats as equal share loanNo, so they get the same hash. Items
     * with the same loanNo but other differing fields share a hash bucket but stay unequal. A null
     * loanNo hashes to 0.
     */
    @Override
    public int hashCode() {
        // loan numbers can be longer than an int holds, so hash the string itself
        return this.loanNo == null ? 0 : this.loanNo.hashCode();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLatelyPeriod() {
        return latelyPeriod;
    }

    public void setLatelyPeriod(String latelyPeriod) {
        this.latelyPeriod = latelyPeriod;
    }

    public String getLatelyRepaymentDate() {
        return latelyRepaymentDate;
    }

    public void setLatelyRepaymentDate(String latelyRepaymentDate) {
        this.latelyRepaymentDate = latelyRepaymentDate;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOverDueDay() {
        return overDueDay;
    }

    public void setOverDueDay(String overDueDay) {
        this.overDueDay = overDueDay;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRepayCompensationAmt() {
        return repayCompensationAmt;
    }

    public void setRepayCompensationAmt(String repayCompensationAmt) {
        this.repayCompensationAmt = repayCompensationAmt;
    }

}
