/*
 * Outgoing payload for a vehicle licence upload. It holds registration details, car identifiers,
 * location and times, and every field defaults to an empty string.
 */
package com.garmelor.model.entity;

//上传行驶证
public class UploadAuthVO {
    public String loanNo = "";
    public String authCardNo = "";
    public String registOrgan = "";
    public String agent = "";
    public String dealTime = "";
    /**
     * images is a single String, not a collection.
     */
    public String images = "";    //附件列表
    public String carPlateNo = "";
    public String carEngineNo = "";
    public String carFrameNo = "";
    public String carColor = "";
    public String provinceCode = "";
    public String provinceName = "";
    public String cityCode = "";
    public String cityName = "";
    public String takeCarTime = "";
    public String carCardsTime = "";
}
