package com.garmelor.model.entity;

import com.garmelor.basecore.http.BaseBean;

import java.util.List;

public class MoreBean extends BaseBean{

    public DataBean data;

    /**
     * Merchant detail. Coded fields such as channelType, enableStatus, ifOpen and legalSex are
     * text, so compare them with string values like "1".
     */
    public static class DataBean {
        public String bizCityCode;//厂商经营地址城市编号
        public String bizCityName;//厂商经营地址城市名称
        public String bizDistrictCode;//厂商经营地址区县编号
        public String bizDistrictName;//厂商经营地址区县名称
        public String bizProvinceCode;//厂商经营地址省份编号
        public String bizProvinceName;//厂商经营地址省份名称
        public String bizRoadAddr;//厂商经营详细地址
        public String channelName;//渠道经理名称
        public String channelType;//渠道类型 1-合作 2-直营
        public String cityCode;//城市编号
        public String cityName;//城市名称
        public String corpName;//厂商名称
        public String createUserCode;//创建人编号
        public String custMgrName;//客户经理名称
        public String custMgrNo;//客户经理编号
        public String custMgrPhone;//客户经理电话
        public String deptCode;//部门编号
        public String deptName;//部门名称
        public String distance;//距离
        public String distributorType;//经销商所属集团类型，厂商（经销商为厂商自身），集团（经销商为集团公司），其他
        public String districtCode;//区县编号
        public String districtName;//区县名称
        /**
         * Compare against the string codes in the comment, for example "4" for enabled and "5" for
         * disabled.
         */
        public String enableStatus;//状态（0未提交 1待审核 2审批退回 3审批通过4启用 5停用6删除）
        public String entryTime;//录入时间
        public String exhibitionArea;//展厅面积
        public String gmtCreate;//创建时间
        public String gmtModified;//修改时间
        public String id;//id
        public String ifOpen;//是否和总部有业务 0全无 1部分  2 全有
        public String introduction;//厂商简介
        /**
         * lat and lng are strings and must be parsed before they are used as coordinates.
         */
        public String lat;//纬度
        public String legalMobile;//法人手机号
        public String legalPerson;//法人
        public String legalRate;//法人股权占比
        public String legalSex;//法人性别  0-男  1-女   2-其他
        public String legalSid;//法人身份证
        public String lng;//经度
        public String mainLinkmanName;//主要联系人
        public String mainLinkmanPhone;//主要联系人电话
        public String mainLinkmanSex;//主要联系人性别
        public String merchantAbbr;//厂商简称
        public String merchantNo;//商户编号
        public String modifiedUserCode;//修改人编号
        public String oldMerchantNo;//旧的商户编号
        public String partnerType;//合作关系类型，财务亲属，旧有客户，中间人，其他
        public String pcorpName;//所属厂商
        /**
         * pid and pids carry no label here.
         */
        public String pid;
        public String pids;
        public String provinceCode;
        public String provinceName;
        public String qrCodeUrl;//二维码链接
        public String regCapital;
        public String regDate;
        public String roadAddr;//详细地址
        public String salesMonth;//厂商月销量
        public String salesYear;//厂商年销量
        public String salesmanNum;//业务员个数
        public String scoreLevel;//会员等级
        public String suCreditCode;
        public String telephone;//客服电话
        /**
         * Attachments belonging to this merchant. Each item repeats merchantNo.
         */
        public List<ListBean> list;

        public static class ListBean {
            public String attachName;
            public String attachType;
            public String attachUrl;
            public String bizNo;
            public String catogory;
            public String gmtCreate;
            public String gmtModified;
            public String id;
            public String merchantNo;
            public String primaryNo;
            public String sortNo;
        }
    }
}
