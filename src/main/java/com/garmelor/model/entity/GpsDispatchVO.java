package com.garmelor.model.entity;

/**
 * @description 优品贷 生成/修改 GPS 派单 提交数据
 */
public class GpsDispatchVO {
    //申请单号
    public String loanNo;

    public String gpsSenderName;

    public String gpsSenderMobile;

    //GPS厂家
    public String vendorNo;

    public String vendorName;

    public String supplier;

    public String contactName;//选填

    public String contactPhone;//选填

    public String installationTime;//选填

    /**
     * Province, city and district each pair a code with a name. Set both in each pair so the two
     * agree.
     */
    public String provinceCode;

    public String provinceName;

    public String cityCode;

    public String cityName;

    public String districtCode;

    public String districtName;

    public String installAddress;

    public String shopName;//店铺名称

    /**
     * remark holds the note on the booked install time, separate from installationTime.
     */
    public String remark;// 预约安装时间说明

    //车架号
    public String carFrameNo;

    //发动机号
    public String carEngineNo;

}
