/*
 * Extends BaseBean with a list of guarantor entries for a loan: name, ID number, mobile, address,
 * and relation code with its description, all as strings.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 优品贷 - 担保信息自动请求
 */
public class GuarantorInfoBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String loanNo;                   //借款编号
        public String guaPersonName;            //担保人姓名
        public String guaPersonCertNo;          //担保人身份证号
        public String guaPersonMobile;          //担保人手机号
        public String guaPersonAddr;            //住址
        public String guaRelation;              //担保人关系
        public String guaRelationMessage;       //担保人关系描述
    }
}
