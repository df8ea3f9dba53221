/*
 * A customer entry in a mail-archive task list: it carries the customer, lease asset location,
 * contract, repayment and archive-status data as plain Strings, plus a boolean UI flag. Identity
 * rests on taskNo alone. equals and hashCode both use it, so hashed collections treat entries with
 * the same taskNo as one entry, whatever their other fields hold. Every field is public and also
 * has a getter and setter. Both routes read and write the same field, so a value set one way is
 * visible the other way. The class implements Serializable, and its fields are Strings and a
 * boolean, which Java serialization also handles.
 */
package com.garmelor.model.entity;

import java.io.Serializable;

public class MailArchiveCustomerEntity implements Serializable{
    /**
     * The address, enterprise and capital-side fields are stored exactly as received, with no
     * parsing or checks in this class.
     */
    public String address; //地址
    public String belongEnterprise;  //所属企业编号
    public String capitalLoanNo;   //资金方合同编号
    public String capitalName;     //资金方名称
    public String capitalNo;   //资金方编号
    /**
     * Amounts such as this one, loanBalance, rentAmt and the other fee fields are held as text.
     * Any sum or comparison needs the caller to parse them first, and an empty or null value has
     * to be handled at that point.
     */
    public String capitalRepayAmt;    //资金方还款金额
    public String certNo;      //客户身份证号
    public String cityCode;    //租赁物所在城市编号
    public String cityName;    //租赁物所在城市名称
    public String districtName;    //租赁物所在区级
    public String districtNode;    //租赁物所在区编号
    /**
     * Dates and times here, such as expireInstoreTime, loanDate and lastRepayTime, are also
     * Strings. Their format is whatever the source sent, so ordering them as text only works if
     * that format sorts correctly.
     */
    public String expireInstoreTime;   //超时未归档时间
    public String firstRepaymentDate;  //待还款首期日
    public String frameNo;     //车架号
    public String instoreStatus;   //归档状态
    public String isNeedGps;       //是否需要GPS
    public String lastRepayTime;   //结清日期
    public String lateFee;     //事故社会垫付款 -- 欠款
    public String latelyDays;  //最近连续逾期天数
    public String latelyPeriod;    //最近逾期期数
    public String latelyRepaymentDate; //最近应还款日
    public String loanBalance; //总租金 -- 欠款
    public String loanDate;    //放款日期
    public String loanLimitAmt;    //未还服务费
    public String loanNo;  //债务编号
    public String loanPeriods; //融资租赁期限
    public String loanStatus;  //债务状态
    public String loanStatusName;  //债务状态名称
    public String mailMgtNo;   //邮寄任务编号
    public String memberMobile;    //客户手机号
    public String memberName;  //客户姓名
    public String memberNo;    //客户编号
    public String merchantName;    //归属商户名称
    public String merchantNo;   //归属商户编号
    /**
     * parentTaskNo has no getter-side logic tied to taskNo. Equality and hashing ignore it, so two
     * entries under different parents but with the same taskNo still count as equal.
     */
    public String parentTaskNo;
    public String productName; //产品名称
    public String productNo;   //产品编号
    public String provinceCode;    //租赁物所在省份编号
    public String provinceName;    //租赁物所在省份名称
    public String rentAmt; //保证金 -- 欠款
    public String rentBalance; //诚意金
    public String rentLateFee; //其他
    public String rentManageFee;   //抵押登记费
    public String repaymentDay;    //待还款日
    /**
     * taskNo is the key behind equals and hashCode, so it should be set before an instance goes
     * into any set or map.
     */
    public String taskNo;  //归档任务编号


    /**
     * Starts true for every new instance. Nothing in this class changes it, and it takes no part
     * in equals or hashCode.
     */
    public boolean canClick = true;//默认可点击状态

    /**
     * Compares only taskNo. The argument is cast straight to this class, and taskNo is
     * dereferenced on this side, so the comparison expects another MailArchiveCustomerEntity and a
     * non-null taskNo here. Example: two entries with taskNo "A1" but different addresses compare
     * equal, so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        return taskNo.equals(((MailArchiveCustomerEntity) o).getTaskNo());
    }

    /**
     * Stays consistent with equals by hashing the same field. A null taskNo hashes to 0. Any
     * non-null value uses String.hashCode, so equal task numbers always give equal hashes.
     */
    @Override
    public int hashCode() {
        return taskNo == null ? 0 : taskNo.hashCode();
    }

    /**
     * Accessors from here down are plain reads and writes of the matching public field, with no
     * copying, defaults or validation.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBelongEnterprise() {
        return belongEnterprise;
    }

    public void setBelongEnterprise(String belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    public String getCapitalLoanNo() {
        return capitalLoanNo;
    }

    public void setCapitalLoanNo(String capitalLoanNo) {
        this.capitalLoanNo = capitalLoanNo;
    }

    public String getCapitalName() {
        return capitalName;
    }

    public void setCapitalName(String capitalName) {
        this.capitalName = capitalName;
    }

    public String getCapitalNo() {
        return capitalNo;
    }

    public void setCapitalNo(String capitalNo) {
        this.capitalNo = capitalNo;
    }

    public String getCapitalRepayAmt() {
        return capitalRepayAmt;
    }

    public void setCapitalRepayAmt(String capitalRepayAmt) {
        this.capitalRepayAmt = capitalRepayAmt;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictNode() {
        return districtNode;
    }

    public void setDistrictNode(String districtNode) {
        this.districtNode = districtNode;
    }

    public String getExpireInstoreTime() {
        return expireInstoreTime;
    }

    public void setExpireInstoreTime(String expireInstoreTime) {
        this.expireInstoreTime = expireInstoreTime;
    }

    public String getFirstRepaymentDate() {
        return firstRepaymentDate;
    }

    public void setFirstRepaymentDate(String firstRepaymentDate) {
        this.firstRepaymentDate = firstRepaymentDate;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getInstoreStatus() {
        return instoreStatus;
    }

    public void setInstoreStatus(String instoreStatus) {
        this.instoreStatus = instoreStatus;
    }

    public String getIsNeedGps() {
        return isNeedGps;
    }

    public void setIsNeedGps(String isNeedGps) {
        this.isNeedGps = isNeedGps;
    }

    public String getLastRepayTime() {
        return lastRepayTime;
    }

    public void setLastRepayTime(String lastRepayTime) {
        this.lastRepayTime = lastRepayTime;
    }

    public String getLateFee() {
        return lateFee;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public String getLatelyDays() {
        return latelyDays;
    }

    public void setLatelyDays(String latelyDays) {
        this.latelyDays = latelyDays;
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

    public String getLoanBalance() {
        return loanBalance;
    }

    public void setLoanBalance(String loanBalance) {
        this.loanBalance = loanBalance;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public String getLoanLimitAmt() {
        return loanLimitAmt;
    }

    public void setLoanLimitAmt(String loanLimitAmt) {
        this.loanLimitAmt = loanLimitAmt;
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public String getLoanPeriods() {
        return loanPeriods;
    }

    public void setLoanPeriods(String loanPeriods) {
        this.loanPeriods = loanPeriods;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanStatusName() {
        return loanStatusName;
    }

    public void setLoanStatusName(String loanStatusName) {
        this.loanStatusName = loanStatusName;
    }

    public String getMailMgtNo() {
        return mailMgtNo;
    }

    public void setMailMgtNo(String mailMgtNo) {
        this.mailMgtNo = mailMgtNo;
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

    public String getParentTaskNo() {
        return parentTaskNo;
    }

    public void setParentTaskNo(String parentTaskNo) {
        this.parentTaskNo = parentTaskNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRentAmt() {
        return rentAmt;
    }

    public void setRentAmt(String rentAmt) {
        this.rentAmt = rentAmt;
    }

    public String getRentBalance() {
        return rentBalance;
    }

    public void setRentBalance(String rentBalance) {
        this.rentBalance = rentBalance;
    }

    public String getRentLateFee() {
        return rentLateFee;
    }

    public void setRentLateFee(String rentLateFee) {
        this.rentLateFee = rentLateFee;
    }

    public String getRentManageFee() {
        return rentManageFee;
    }

    public void setRentManageFee(String rentManageFee) {
        this.rentManageFee = rentManageFee;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public String getTaskNo() {
        return taskNo;
    }

    /**
     * Changing taskNo on an entry that is already in a HashSet or HashMap key changes its hash, so
     * that collection can no longer find the entry under its new value.
     */
    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }
}
