/*
 * Response bean listing packages or plans, each with its number, period, rate and type.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

// 放款方案
// 还款方式
// 平台服务费支付方式
// 新车、二手车
// 旧的套餐 新的方案
public class PackageTypeBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String packageNo;
        public String packageName;
        public String productNo;
        public String peroid;
        public String packageRate;
        public String freeBelongCorp;
        public String packageType;

        /**
         * Returns packageName, so anything that shows an item through toString displays the name.
         * If packageName is null, this returns null.
         */
        @Override
        public String toString() {
            return packageName;
        }
    }
}
