/*
 * Response bean for one loan's pledge registration: card number, registering body, agent and
 * handling time, plus its attachment list.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

//抵押登记信息
public class PledgeInfoBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String loanNo;
        public String loanCarNo;
        public String authCardNo;
        public String registOrgan;
        public String agent;
        public String dealTime;
        /**
         * Each attachment repeats the loanNo and loanCarNo fields of its parent, alongside its own
         * URL and name.
         */
        public List<ListBean> list;

        public static class ListBean {
            public String attachUrl;
            public String attachName;
            public String id;
            public String loanCarNo;
            public String loanNo;
        }
    }
}
