/*
 * Extends BaseBean with a list of Serializable contract entries: number, name, signing mode and
 * status, signed and generated contract URLs, system, and dates.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ContractTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public String contractNo;

        public String contractName;

        public String signMode;

        public String signStatus;

        public String signContractUrl;

        public String signContractDate;

        public String makeSystem;

        public String makeContractUrl;

        public String onlineSignStatus;//线上合同的签署状态

        public String startDate;

        /**
         * endDate is a boolean, not a date string like startDate, and isUpload is boolean too;
         * both are false unless set.
         */
        public boolean endDate;
        public boolean isUpload;

        public String loanContractNo;

        public String loanNo;
    }
}
