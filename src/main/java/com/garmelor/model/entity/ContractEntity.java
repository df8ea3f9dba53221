/*
 * One contract file record: loan and contract numbers, the file's HTTP URL and name, and a custom
 * type tag.
 */
package com.garmelor.model.entity;

public class ContractEntity {

    public String loanNo;

    public String loanContractNo;

    public String attachmentUrl;    //合同的http地址

    public String attachmentName;

    public String attachType;          //自定义类型
}
