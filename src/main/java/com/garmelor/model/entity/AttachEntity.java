/*
 * One attachment record: id, tab classification, loan number, type, image name and path, all
 * public strings.
 */
package com.garmelor.model.entity;

public class AttachEntity {

    public String id;

    public String attachClassify;//附件当前页签的标识

    public String loanNo;

    public String attachType;

    public String attachName; //图片名字

    public String attachUrl;  //图片的路径
}
