/*
 * Carries a response whose data is a list of detail records. Each record has a status, count,
 * money, two dates and a remark as strings, plus a list of ItemLoanAgentSelector rows and a list
 * of voucher URL strings. The getters return the stored references directly, so callers edit the
 * bean's own lists.
 */
package com.garmelor.model.loanAgent;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanAgentDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so each instance holds a reference to an enclosing
     * LoanAgentDetailBean. Code outside this class must create one with outer.new DataBean().
     */
    public class DataBean implements Serializable {

        private String compensationId;
        private String compensationStatus;
        private String compensationCount;
        private String compensationMoney;
        private String accDate;
        private String applyDate;
        private String remark;
        /**
         * The elements are ItemLoanAgentSelector, whose equals ignores checked. So
         * ArrayList.contains and indexOf match rows by their eleven string fields, whatever their
         * selection state.
         */
        private ArrayList<ItemLoanAgentSelector> compOrderListVOS;
        /**
         * Declared as List, whereas compOrderListVOS is an ArrayList, so the setter here accepts
         * any List implementation. The getter may return null if nothing was set.
         */
        private List<String> payVoucherUrls;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getAccDate() {
            return accDate;
        }

        public void setAccDate(String accDate) {
            this.accDate = accDate;
        }

        public String getCompensationCount() {
            return compensationCount;
        }

        public void setCompensationCount(String compensationCount) {
            this.compensationCount = compensationCount;
        }

        public String getCompensationMoney() {
            return compensationMoney;
        }

        public void setCompensationMoney(String compensationMoney) {
            this.compensationMoney = compensationMoney;
        }

        public String getCompensationStatus() {
            return compensationStatus;
        }

        public void setCompensationStatus(String compensationStatus) {
            this.compensationStatus = compensationStatus;
        }

        public String getCompensationId() {
            return compensationId;
        }

        public void setCompensationId(String compensationId) {
            this.compensationId = compensationId;
        }

        public ArrayList<ItemLoanAgentSelector> getCompOrderListVOS() {
            return compOrderListVOS;
        }

        public void setCompOrderListVOS(ArrayList<ItemLoanAgentSelector> compOrderListVOS) {
            this.compOrderListVOS = compOrderListVOS;
        }

        public List<String> getPayVoucherUrls() {
            return payVoucherUrls;
        }

        public void setPayVoucherUrls(List<String> payVoucherUrls) {
            this.payVoucherUrls = payVoucherUrls;
        }

    }
}
