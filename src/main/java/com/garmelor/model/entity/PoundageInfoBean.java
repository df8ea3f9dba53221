/*
 * Response bean for one loan's fee payment: the paying party, bank, account, date and voucher
 * number, with the voucher attachments in list.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

//手续费信息
public class PoundageInfoBean extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public String paymentCorpNo;//缴费主体编号
        public String paymentCorp;//缴费主体名称
        public String paymentBank;//缴费银行名称
        public String paymentDate;//缴费日期
        public String paymentAcct;//缴费账号
        public String id;
        public String loanFeeId;
        public String loanNo;
        public String voucherNo;//费用凭证编号
        /**
         * isDel is kept as text.
         */
        public String isDel;
        /**
         * Each attachment repeats the loanNo and voucherNo fields of the parent record.
         */
        public List<ListBean> list;

        public static class ListBean {
            public String attachName;
            public String attachType;
            public String attachUrl;
            public String loanNo;
            public String voucherNo;
        }
    }
}
