/*
 * Response bean listing products, with overdue, damages, grace and loan-mode settings.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

//产品类型
public class ProductTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String productNo;
        public String productName;
        /**
         * overdueCalcMode : (逾期费用计算方式 2逾期头寸 3还入还出)
         */
        public String overdueCalcMode;
        /**
         * Rates, counts and flags such as these are Strings, so callers must parse them before any
         * arithmetic.
         */
        public String overdueDailyRate;
        public String hasDamages;
        public String rateDamages;
        public String createUserCode;
        public String gmtCreate;
        public String modifiedUserCode;
        public String gmtModified;
        public String status;
        public String productSnapNo;
        public String overdueGraceNum;
        public String overdueGraceDay;
        public String overdueManageFee;
        public String loanObject;
        public String loanMode;
        public String doorType;
        public String operatingMode;
        public String gpsFlag;
        public String repaymentMode;
        public String productAlias;
        public String maxLimit;
        public String loanNum;

        /**
         * Returns productName, so list displays that call toString show the name. A null
         * productName makes this return null.
         */
        @Override
        public String toString() {
            return productName;
        }
    }
}
