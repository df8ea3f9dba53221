/*
 * Holds one summary object in data rather than a list, with six string totals: paid and waiting
 * amounts, paid and waiting head counts, and an overall compensation count and amount. It extends
 * BaseBean, so that class's fields come with it.
 */
package com.garmelor.model.loanAgent;

import com.garmelor.basecore.http.BaseBean;

public class LoanAgentManagerBean extends BaseBean{


    /**
     * data : {"alreadyPay":"0.00","waitPay":"100.00","alreadyPeople":"0","waitPeople":"3","compensationPeople":"3","compensationAmt":"100.00"}
     */

    private DataBean data;

    /**
     * Returns null until setData or a parser fills it, so check before reading any total.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without a LoanAgentManagerBean. The amounts and
     * the people counts are all strings, so callers must parse them before adding or comparing.
     * Until then the decimal places stay exactly as received.
     */
    public static class DataBean {
        /**
         * alreadyPay : 0.00
         * waitPay : 100.00
         * alreadyPeople : 0
         * waitPeople : 3
         * compensationPeople : 3
         * compensationAmt : 100.00
         */

        private String alreadyPay;
        private String waitPay;
        private String alreadyPeople;
        private String waitPeople;
        private String compensationPeople;
        private String compensationAmt;

        public String getAlreadyPay() {
            return alreadyPay;
        }

        public void setAlreadyPay(String alreadyPay) {
            this.alreadyPay = alreadyPay;
        }

        public String getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(String waitPay) {
            this.waitPay = waitPay;
        }

        public String getAlreadyPeople() {
            return alreadyPeople;
        }

        public void setAlreadyPeople(String alreadyPeople) {
            this.alreadyPeople = alreadyPeople;
        }

        public String getWaitPeople() {
            return waitPeople;
        }

        public void setWaitPeople(String waitPeople) {
            this.waitPeople = waitPeople;
        }

        public String getCompensationPeople() {
            return compensationPeople;
        }

        public void setCompensationPeople(String compensationPeople) {
            this.compensationPeople = compensationPeople;
        }

        public String getCompensationAmt() {
            return compensationAmt;
        }

        public void setCompensationAmt(String compensationAmt) {
            this.compensationAmt = compensationAmt;
        }
    }
}
