/*
 * Extends BaseBean with a list of fee account entries: account, corporate, certificate and mobile
 * details, opening bank details including province and city codes, plus a display flag.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 优品贷
 */
public class FeeAccountBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String acctNo;
        public String acctName;
        public String acctType;
        public String corpNo;
        public String certNo;
        public String mobileNo;
        public String openBankNo;
        public String openBankClearingNo;
        public String openBankName;
        public String openBankProvince;
        public String openBankProvinceCode;
        public String openBankCity;
        public String openBankCityCode;
        public String bankNo;
        public String bankName;
        public boolean showAcctName;

        /**
         * showAcctName picks the label: true gives acctName, while false gives bankName, a space
         * and acctNo, so bank X with account 6222 yields X 6222; an unset part prints as null.
         */
        @Override
        public String toString() {
            return showAcctName ? acctName : bankName + " " + acctNo;
        }
    }
}
