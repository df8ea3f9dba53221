/*
 * Extends BaseBean with one receipt record: store, member and loan identities, warehouse number,
 * confirmation time and user, vehicle plate, engine, frame and color, product, receipt status and
 * a list of photo strings.
 */
package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

/**
 * @description 回单
 */
public class CertificationBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String id;
        public String merchantName;              //店铺名称
        public String memberName;                //会员名称
        public String loanNo;                    //贷款编号
        public String certificateNo;             //仓库编号
        public String sureTime;                  //确认时间
        public String loanCarNo;                 //车牌号
        public String modifiedUserCode;          //确认用户编号
        public String sureUserCode;              //确认用户
        public String gmtModified;               //修改时间
        public String carEngineNo;               //发动机号
        public String carColor;                  //车辆颜色
        public String productName;               //产品名称
        public String carFrameNo;                //车架号
        public String certificateStatus;         //回单状态
        /**
         * Photos arrive here as a list, unlike CertificationInfoVO, which packs several URLs into
         * one string.
         */
        public List<String> images;              //回单照片集合
    }
}
