/*
 * Holds the payment-voucher response. data is a list of vouchers, and each has its payer, bank,
 * account, date and amount as text, plus a nested list of attachment URLs. Every field has only a
 * getter, so the fields are filled when the response is parsed and are only read afterwards.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * 手续费凭证信息: one DataBean per payment voucher, each with its attachments in list.
 */
public class PoundageInfoFragmentBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String paymentCorpNo;//缴费主体编号
        private String paymentCorp;//缴费主体名称
        private String paymentBank;//缴费银行名称
        private String paymentAcct;//缴费账号
        private String paymentDate;//缴费日期
        /**
         * The amount is text, so any sum or comparison must parse it first.
         */
        private String paymentAmt;//缴费金额
        private String gmtCreate;
        /**
         * This field has no initializer, so it stays null unless the response fills it.
         */
        private List<ListBean> list;

        public String getPaymentCorpNo() {
            return paymentCorpNo;
        }

        public String getPaymentCorp() {
            return paymentCorp;
        }

        public String getPaymentBank() {
            return paymentBank;
        }

        public String getPaymentAcct() {
            return paymentAcct;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPaymentAmt() {
            return paymentAmt;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String attachUrl;

            public String getAttachUrl() {
                return attachUrl;
            }
        }
    }
}
