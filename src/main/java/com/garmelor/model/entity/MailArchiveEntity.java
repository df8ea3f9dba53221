package com.garmelor.model.entity;

/**
 * One mail record in the archive list. It is not Serializable and has no equals, so instances
 * compare only by reference.
 */
public class MailArchiveEntity {
    public String archivesPeopleAmount ;//归档客户数量
    public String certNo;              //客户身份证号
    public String commitTime ;         //邮寄时间
    public String expressCompany ; //     快递公司名称
    public String expressNo ;      //     快递单号
    public String loanDate ;          //放款日期
    public String loanNo   ;           //  融资编号
    public String loanStatus ;          // 邮寄件状态
    public String mailMgtNo  ;          //邮寄件编号
    public String memberMobile ;        //客户手机号
    public String memberName   ;        //客户名称
    public String memberNo ;            //客户编号
    public String productName ;         //产品名称
    public String productNo ;           //产品编号
    public String remark ;             //备注
    public String taskNo ;              //邮件编号
}
