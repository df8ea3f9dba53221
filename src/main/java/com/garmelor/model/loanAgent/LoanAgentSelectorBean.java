/*
 * Wraps one DataBean that holds a toBeSubmitted marker and two lists of ItemLoanAgentSelector
 * rows, overdueComList and shouldCompList. Both lists stay null until they are set.
 */
package com.garmelor.model.loanAgent;

import com.garmelor.basecore.http.BaseBean;

import java.util.ArrayList;

public class LoanAgentSelectorBean extends BaseBean {

    /**
     * Public and also exposed through accessors, so code can read or replace it either way.
     */
    public DataBean data;

    public LoanAgentSelectorBean.DataBean getData() {
        return data;
    }

    public void setData(LoanAgentSelectorBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A new DataBean starts with "-1", so until a setter or parser overwrites it,
         * getToBeSubmitted returns that text rather than null.
         */
        private String toBeSubmitted = "-1";
        private ArrayList<ItemLoanAgentSelector> overdueComList;
        private ArrayList<ItemLoanAgentSelector> shouldCompList;

        public String getToBeSubmitted() {
            return toBeSubmitted;
        }

        public void setToBeSubmitted(String toBeSubmitted) {
            this.toBeSubmitted = toBeSubmitted;
        }

        public ArrayList<ItemLoanAgentSelector> getOverdueComList() {
            return overdueComList;
        }

        public void setOverdueComList(ArrayList<ItemLoanAgentSelector> overdueComList) {
            this.overdueComList = overdueComList;
        }

        public ArrayList<ItemLoanAgentSelector> getShouldCompList() {
            return shouldCompList;
        }

        public void setShouldCompList(ArrayList<ItemLoanAgentSelector> shouldCompList) {
            this.shouldCompList = shouldCompList;
        }
    }


}
