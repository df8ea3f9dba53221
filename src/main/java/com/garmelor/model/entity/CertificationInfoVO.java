/*
 * Holds vehicle plate, frame, engine, color and image URLs as strings that start empty rather than
 * null.
 */
package com.garmelor.model.entity;

public class CertificationInfoVO {

    //车牌号
    public String loanCarNo = "";

    //车架号
    public String carFrameNo = "";

    //发动机号
    public String carEngineNo = "";

    //车辆颜色
    public String carColor = "";

    //多个图片"url地址","url地址"
    public String images = "";


}
