package com.garmelor.model.order;

import com.garmelor.basecore.http.BaseBean;

/**
 * Fields are public with no accessors and stay null until filled.
 */
public class CarBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String brandNo;// 品牌编号
        /**
         * Loan numbers are strings here, as in OrderBean and ItemLoanAgentSelector, so compare
         * them with equals, not ==.
         */
        public String loanNo;// 贷款编号
        public String memberName;// 贷款人
        public String mobileNo;// 贷款人联系电话
        public String certNo;// 贷款人身份证号
        public String packageName;// 车辆套餐名称
        public String seriesName;// 车系名称
        public String seriesNo;// 车系编号
        public String modelName;// 车型名称
        public String modelNo;// 车型编号
        public String doorNo;   // 门牌号
        public String doorOwner; // 门牌号房
        public String doorType;// 门牌号类型
        public String merchantNo;// 商户编号
        public String merchantName;// 商户名称
        public String carRegisterPlace;// 汽车登记地
        public String packageNo;// 车辆套餐编码
        public String productNo;// 产品编号
        public String productName;// 产品名称
        public String applyAmt;// 申请金额（元）
        public String brandName;// 品牌名称
        public String memberNo;// 用户编号
        public String loanCarNo;// 车辆编号
    }
}
